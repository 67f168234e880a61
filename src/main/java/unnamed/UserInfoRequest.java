/*
 * Fetches the current user's info with no parameters and hands the listener one LoginResult parsed
 * from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserInfoRequest extends BaseApiRequest<LoginResult> {

    public UserInfoRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/info";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The user info reply has the same shape as a login result, so it is parsed as a
        // LoginResult.
        LoginResult router = JsonUtils.fromJson(response.data, LoginResult.class);
        listener.onDataSuccess(router);
        // The raw data is logged at debug level after the listener has been called.
        Logger.getInstance().debug("linux",
                "user info=" + response.data);
    }

}
