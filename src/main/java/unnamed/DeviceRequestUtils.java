/*
 * Builds a fresh JSON object naming the platform, OS release, model and brand on every call.
 */
package unnamed;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client info the MOL requests send: the device and its system.
 */
public final class DeviceRequestUtils {

    public static JSONObject createDeviceJson() {
        JSONObject json = new JSONObject();
        // Any JSONException is swallowed, so the caller gets whatever fields were added before it.
        try {
            json.put("platform", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("deviceModel", Build.MODEL);
            json.put("deviceBrand", Build.BRAND);
        } catch (JSONException ignore) {
        }
        return json;
    }
}
