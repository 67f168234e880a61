/*
 * Asks the server for a fresh user token using an empty parameter map, then parses the response
 * data into a TokenResult for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 刷新用户token
 *
 */
public class RefreshTokenRequest
        extends BaseApiRequest<TokenResult> {

    /**
     * 刷新用户token
     *
     * @param context
     */
    public RefreshTokenRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/refresh_token";
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is returned empty, so this request adds no parameters of its own.
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data,
                TokenResult.class));
    }

}
