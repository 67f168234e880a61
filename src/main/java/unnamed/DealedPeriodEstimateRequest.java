/*
 * Requests a page of AuctionDetail records for one product from /PeriodInfo/bids/dealed/periodest.
 * setFilter stores limit, offset and product id. getParams sends all three as strings, and
 * parseResponse parses the data into a list for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DealedPeriodEstimateRequest extends BaseApiRequest<List<AuctionDetail>> {
    private int limit;
    private int offset;
    private String productId;

    public DealedPeriodEstimateRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bids/dealed/periodest";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        // String.valueOf on a String reference that is still null yields the text "null", so an
        // unset product id is sent as that word rather than left out.
        params.put("product_id", String.valueOf(productId));

        return params;
    }

    /**
     * Must run before the parameters are read; without it, limit and offset are sent as 0.
     */
    public void setFilter(int limit, int offset, String productId) {
        this.limit = limit;
        this.offset = offset;
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The TypeToken keeps the AuctionDetail element type so the list is built with that
        // element type.
        List<AuctionDetail> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionDetail>> (){});
        listener.onDataSuccess(items);
    }
}
