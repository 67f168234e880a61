/*
 * Sends a period id and a bid count as a POST to /quickbid/proxy/add. It parses the reply's data
 * into a ProxyInfo through JsonUtils before handing it to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Orders an automatic bid of the given number of bids on a period; the answer is the resulting
 * ProxyInfo (the sibling of QuickBidQueryRequest).
 */
public class AutoBidRequest extends BaseApiRequest<ProxyInfo> {

    private String periodId;
    private int bidCount;

    public AutoBidRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerAddress();
    }

    @Override
    protected String getPath() {
        return "/quickbid/proxy/add";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("period_id", periodId);
        // bidCount is sent as decimal text, so a count that was never set goes out as "0".
        params.put("bid_count", String.valueOf(bidCount));
        return params;
    }

    /**
     * Call this before execute(). A null periodId is left out of the form body.
     */
    public void setBidCount(String periodId, int bidCount) {
        this.periodId = periodId;
        this.bidCount = bidCount;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // If parsing throws JSONException, BaseApiRequest reports it to the listener as a
        // ParseError through onNetworkFail.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, ProxyInfo.class));
    }
}
