/*
 * Calls the return_all_bids path with an empty parameter map and delivers the response data parsed
 * into a BidCountInfo, the same type ReturnAllBidsCountRequest returns.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ReturnAllBidsRequest extends BaseApiRequest<BidCountInfo> {

    /**
     * @param context 上下文环境
     */
    public ReturnAllBidsRequest(Context context) {
        // Passes 1 as the second base constructor argument, as the other order and payment
        // submissions here do.
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/order/u/notbid/return_all_bids";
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
