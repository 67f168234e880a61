// Stand-in for the Payhub pay framework's Response: a server reply that reads its fields from the parsed JSON.
package com.fentenix.alpha.interfaces.network.framwork;

import org.json.JSONObject;

public abstract class Response {
    public abstract void bodyReadFrom(JSONObject obj);
}
