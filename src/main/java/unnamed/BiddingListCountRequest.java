/*
 * Fetches the bidding list count from the server URL with an empty parameter map. The data is
 * parsed into an AllNumModel and delivered to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BiddingListCountRequest extends BaseApiRequest<AllNumModel> {

    /**
     * @param context 上下文环境
     */
    public BiddingListCountRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/bidding/list/count";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // No extra checks are made on response.data before parsing; the parsed result is passed on
        // as it comes back.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, AllNumModel.class));
    }

}
