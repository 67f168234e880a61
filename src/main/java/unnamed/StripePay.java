/*
 * Sends a payment token together with an order id and an order type to the server, and hands the
 * listener the parsed StripeResult.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class StripePay extends BaseApiRequest<StripeResult> {

    private String token;
    private String orderType;
    private String orderId;

    public StripePay(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/pay/spripe/sumit";
    }

    @Override
    protected Map<String, String> getParams() {
        // All three entries are always put in the map, as null when setStripeParams has not run.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("order_type", orderType);
        return params;
    }

    /**
     * Note the argument order, which is orderId, token, orderType; it differs from the field
     * order.
     */
    public void setStripeParams(String orderId, String token, String orderType) {
        this.orderId = orderId;
        this.token = token;
        this.orderType = orderType;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The data must be a single JSON object matching StripeResult.
        StripeResult result = JsonUtils.fromJson(response.data, StripeResult.class);
        listener.onDataSuccess(result);
    }
}
