/*
 * Sends a pay confirmation for one order id to /usercharge/pay/confirm on the ServerConfig API
 * server URL. appendParams stores the id, and parseResponse passes the raw data string to the
 * listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PayConfirmRequest extends BaseApiRequest<String> {
    private String orderId;

    public PayConfirmRequest(Context context) {
        super(context);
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
        // The order id is the only parameter; it is stored as null if appendParams never ran.
        params.put("order_id", orderId);
        return params;
    }

    /**
     * Overwrites any earlier id and must run before the parameters are read.
     */
    public void appendParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
