/*
 * Looks up an OrderRef for a product at /usershopbids/u/shop_bids/ordid. appendParams stores the
 * product id, getParams sends it as product_id, and parseResponse parses the data as a single
 * object for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShopBidOrderRequest extends BaseApiRequest<OrderRef>  {

    private String productId;

    public ShopBidOrderRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usershopbids/u/shop_bids/ordid";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // It is stored as a null value if appendParams has not been called.
        params.put("product_id", productId);
        return params;
    }

    /**
     * Replaces any earlier product id; call it before the parameters are read.
     */
    public void appendParams (String productId) {
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        OrderRef shopOrder = JsonUtils.fromJson(response.data, OrderRef.class);
        listener.onDataSuccess(shopOrder);
    }
}
