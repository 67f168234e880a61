/*
 * Requests a page of OfferRecord entries for a product from /Periodinfo/bids/past/dealed.
 * setFilter stores limit, offset and product id. getParams sends them, and parseResponse parses
 * the data into a list for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PastDealedListRequest extends BaseApiRequest<List<OfferRecord>> {

    private int limit;
    private int offset;
    private String productId;


    public PastDealedListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/Periodinfo/bids/past/dealed";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        // Unlike limit and offset, the product id is put as is, so an unset id is stored as a null
        // value.
        params.put("product_id", productId);
        return params;
    }

    /**
     * Replaces all three values. setFilter(10, 0, "p") sends limit=10, offset=0, product_id=p.
     */
    public void setFilter(int limit, int offset, String productId) {
        this.limit = limit;
        this.offset = offset;
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The TypeToken keeps the OfferRecord element type for the list conversion.
        List<OfferRecord> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<OfferRecord>> (){});
        listener.onDataSuccess(items);
    }

}
