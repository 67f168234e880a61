/*
 * Fetches payment details for a closed order as a PaymentData object. The order id goes out as
 * order_id, and a history flag picks which endpoint serves it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取成交订单的支付详情
 */
public class DealedPayDetailRequest extends BaseApiRequest<PaymentData> {

    private String orderId;

    /**
     * appendParams leaves this untouched, so on a new object it stays false and the non-history
     * path is used until setOrderIdAndHistory sets it.
     */
    private boolean useHistory;

    public DealedPayDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        // history orders are served by a separate endpoint
        return useHistory?"/v2/delivery/u/detail/history":"/bidorder/dealed/pay/detail";
    }

    /**
     * Both endpoints receive the same single order_id parameter.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        return map;
    }

    public void appendParams(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderIdAndHistory(String orderId, boolean useHistory) {
        this.orderId = orderId;
        this.useHistory = useHistory;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, PaymentData.class));
    }
}
