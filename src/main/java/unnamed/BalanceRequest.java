/*
 * Fetches the user balance from the server URL with no parameters. The response data is parsed by
 * JsonUtils into a BalanceInfo and delivered to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BalanceRequest extends BaseApiRequest<BalanceInfo> {

    /**
     * Uses the one-argument base constructor, unlike the requests here that pass 1 as a second
     * argument.
     */
    public BalanceRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userbase/balance";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, BalanceInfo.class));
    }

}
