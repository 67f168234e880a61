/*
 * Queries the return_all_bids_count path with no parameters and parses the response data into a
 * BidCountInfo for the listener. ReturnAllBidsRequest calls the sibling path and parses the same
 * type.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ReturnAllBidsCountRequest extends BaseApiRequest<BidCountInfo> {

    /**
     * @param context 上下文环境
     */
    public ReturnAllBidsCountRequest(Context context) {
        // Uses the one-argument base constructor, whereas ReturnAllBidsRequest passes 1.
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/order/u/notbid/return_all_bids_count";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, BidCountInfo.class));
    }

}
