/*
 * Posts a pay confirmation to /usercharge/pay/confirm on the ServerConfig API server URL, sending
 * an order id, a pay id and a response string. The constructor passes 1 as a second argument to
 * the base class. The raw data string goes to the listener unparsed and is then logged.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PayConfirmWithResponseRequest extends BaseApiRequest<String> {
    private String orderId;
    private String payId;
    private String response;


    public PayConfirmWithResponseRequest(Context context) {

        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getApiServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/pay/confirm";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // All three keys are put every time, and any field never set carries a null value.
        params.put("order_id", orderId);
        params.put("pay_id", payId);
        // After only setOrderAndPayId, this is null or a value left by an earlier
        // setPaymentDetails.
        params.put("response", response);
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // Passes the data through unchanged before writing it to the log at error level.
        listener.onDataSuccess(response.data);
        Logger.getInstance().error("devil", "dddd=" + response.data);
    }

    /**
     * Changes only the two ids; the response field keeps its previous value.
     */
    public void setOrderAndPayId (String orderId, String payId) {
        this.orderId = orderId;
        this.payId = payId;
    }

    /**
     * Sets all three fields in one call.
     */
    public void setPaymentDetails (String orderId, String payId, String response) {
        this.orderId = orderId;
        this.payId = payId;
        this.response = response;
    }
}
