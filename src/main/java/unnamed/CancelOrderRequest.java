/*
 * Posts order_id to the cancel path on the configured server. The raw data string of the answer
 * goes to the listener unchanged.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Cancels the given order.
 */
public class CancelOrderRequest extends BaseApiRequest<String> {

    private String orderId;

    public CancelOrderRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/order/u/cancel";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        return params;
    }

    /**
     * getParams reads orderId, so this has to be called before the request goes out; otherwise
     * order_id is put as null.
     */
    public void appendParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
