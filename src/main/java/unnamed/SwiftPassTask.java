/*
 * Subclasses choose an action in their constructor and add string fields through put. execute then
 * posts those fields as JSON through HttpClient on the calling thread, so it must be run off the
 * main thread, as TaskRunner does. A null answer means either a transport error or a reply whose
 * status is not true.
 */
package unnamed;

import com.switfpass.pay.bean.OrderBena;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SwiftPass order request of PayManager: posts its fields to ApiConfig.baseUrl + "spay/" + action and
 * answers an OrderBena when the reply's status is "true", null otherwise (as RedPacketTask does).
 */
abstract class SwiftPassTask extends BaseTask {

    private final String action;
    private final JSONObject fields = new JSONObject();

    SwiftPassTask(String action) {
        this.action = action;
    }

    /**
     * Returns this so calls can be chained; the checked JSONException is rethrown unchecked so
     * callers need no try block.
     */
    SwiftPassTask put(String key, String value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    Object execute() throws JSONException {
        HttpResponse response = HttpClient.getInstance().post(ApiConfig.baseUrl + "spay/" + action, fields, null, null, null);
        // optString gives "" for a missing status, and parseBoolean is true only for "true" in any
        // case, so a missing or other status yields null.
        if (!response.hasError() && Boolean.parseBoolean(response.body.optString("status"))) {
            return new OrderBena();
        }
        return null;
    }
}
