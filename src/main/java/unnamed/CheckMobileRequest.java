/*
 * Sends an empty parameter map to the mobile-check path. JsonUtils turns the answer's data into a
 * LoginResult for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Checks, before a mobile registration is finished, that the number verified by SMS may be used;
 * takes no parameters and parses the answer as a LoginResult.
 */
public class CheckMobileRequest extends BaseApiRequest<LoginResult> {

    public CheckMobileRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/mobile/check";
    }

    @Override
    protected Map<String, String> getParams() {
        // A new empty map on each call, because the request carries no fields of its own.
        return new HashMap<String, String>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, LoginResult.class));
    }
}
