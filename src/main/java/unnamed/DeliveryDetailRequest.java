/*
 * Fetches the detail of an order awaiting delivery, sending the stored order id as order_id and
 * decoding the data payload into a PaymentData object.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取待发货信息
 */
public class DeliveryDetailRequest extends BaseApiRequest<PaymentData> {

    private String orderId;

    public DeliveryDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/delivery/u/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        return map;
    }

    /**
     * Must precede getParams; otherwise order_id maps to null.
     */
    public void appendParams(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, PaymentData.class));
    }
}
