// Stand-in for the Payhub pay framework's IABSParaser: turns a raw server reply into JSON.
package com.fentenix.alpha.interfaces.network.framwork;

import org.json.JSONException;
import org.json.JSONObject;

public interface IABSParaser {
    JSONObject paraser(String data) throws JSONException;
}
