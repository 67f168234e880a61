/*
 * Fetches a bid-order count from /BidOrder/bidlistcnt on the ServerConfig server URL without any
 * query parameters. The parsed BidOrderCount goes to the listener inherited from BaseApiRequest.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidOrderCountRequest extends BaseApiRequest<BidOrderCount> {

    public BidOrderCountRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/BidOrder/bidlistcnt";
    }

    @Override
    protected Map<String, String> getParams() {
        // A fresh empty map is built on every call, so this request adds no parameters of its own.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The data payload is parsed as a single object, not as a list.
        BidOrderCount count = JsonUtils.fromJson(response.data, BidOrderCount.class);
        listener.onDataSuccess(count);
    }
}
