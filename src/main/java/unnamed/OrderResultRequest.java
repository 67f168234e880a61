/*
 * Queries the result of an order at /usercharge/order/resoult on the ServerConfig API server URL,
 * sending an order id and a numeric order type. parseResponse forwards the raw data string to the
 * listener without parsing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class OrderResultRequest extends BaseApiRequest<String> {

    private String orderId;
    private int orderType;

    public OrderResultRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getApiServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/order/resoult";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        // Concatenating with an empty string turns the int into text. Type 2 becomes "2", and an
        // unset type sends "0".
        params.put("order_type", ""+orderType);
        return params;
    }

    /**
     * Sets both values together; call it before the parameters are read.
     */
    public void setOrderAndType (String orderId, int type) {
        this.orderId = orderId;
        orderType = type;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
