/*
 * Confirms a payment order at /usercharge/order/confirm on the ServerConfig API server URL. It
 * sends an order id, a pay id and a response string held in fields. The constructor passes 1 as a
 * second argument to the base class. parseResponse hands the raw data string to the listener
 * unparsed and then logs it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class OrderConfirmRequest extends BaseApiRequest<String> {
    private String orderId;
    private String payId;
    private String response;


    public OrderConfirmRequest(Context context) {

        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getApiServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/order/confirm";
    }

    @Override
    protected Map<String, String> getParams() {
        // All three keys are always put. Any field never set is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("pay_id", payId);
        // After only setOrderAndPayId, this value is either null or whatever an earlier
        // setPaymentDetails left.
        params.put("response", response);
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The data string passes through as is, matching the String type argument.
        listener.onDataSuccess(response.data);
        Logger.getInstance().error("devil", "dddd=" + response.data);
    }

    /**
     * Leaves the response field untouched.
     */
    public void setOrderAndPayId (String orderId, String payId) {
        this.orderId = orderId;
        this.payId = payId;
    }

    /**
     * Sets all three fields, so no value from an earlier call remains.
     */
    public void setPaymentDetails (String orderId, String payId, String response) {
        this.orderId = orderId;
        this.payId = payId;
        this.response = response;
    }
}
