/*
 * Sends an order to the server's iPayLinks submit path through a one-off anonymous BaseApiRequest,
 * whose params come from the OrderInfo fields plus the fixed return URL. The reply's data text
 * goes unchanged to the callback, and execute starts the exchange right after the listener is set.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Hands an iPayLinks order to the server, which answers the checkout page (HTML text) that
 * IPayLinksWebViewActivity shows. When the payment ends the checkout goes on to returnUrl.
 * <p>
 * T plays no part: callers create it as new IpayPaymentRequest<>().
 */
public class IpayPaymentRequest<T> {

    /**
     * Computed once when the class loads from ServerConfig.getServerUrl(), and every sendPayment
     * reuses that value.
     */
    public static final String returnUrl = ServerConfig.getServerUrl() + "/usercharge/ipay/return";

    /**
     * orderInfo is final so the anonymous request can read it later, when getParams runs.
     */
    public void sendPayment(final OrderInfo orderInfo, Context context, DataCallback<String> callback) {
        BaseApiRequest<String> request = new BaseApiRequest<String>(context, 1) {
            @Override
            protected String getBaseUrl() {
                return ServerConfig.getServerUrl();
            }

            @Override
            protected String getPath() {
                return "/usercharge/ipay/submit";
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("order_id", orderInfo.orderId);
                params.put("goods_name", orderInfo.goodsName);
                params.put("goods_desc", orderInfo.goodsDesc);
                params.put("order_amount", orderInfo.orderAmount);
                params.put("pay_channel", orderInfo.payChannel);
                params.put("customer_first_name", orderInfo.customerFirstName);
                params.put("customer_last_name", orderInfo.customerLastName);
                params.put("customer_email", orderInfo.customerEmail);
                params.put("customer_phone_number", orderInfo.customerPhoneNumber);
                params.put("currency_code", orderInfo.currencyCode);
                params.put("settlement_currency_code", orderInfo.settlementCurrencyCode);
                params.put("return_url", returnUrl);
                return params;
            }

            @Override
            protected void parseResponse(ApiResponse response) throws JSONException {
                listener.onDataSuccess(response.data);
            }
        };
        // The listener must be set before execute, because parseResponse hands its result to it.
        request.setListener(callback);
        request.execute();
    }
}
