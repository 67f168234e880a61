/*
 * Submits delivery details for an order to the same path DeliveryInfoRequest uses, built from an
 * AddressEditEvent plus a separate order ID. setAddressAndOrder must run before getParams. Only
 * non-empty values become parameters, and the raw response data string is handed to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DeliveryInfoOrderRequest extends BaseApiRequest<String> {

    /**
     * 用户收货信息
     */
    private AddressEditEvent addressInfo;
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * @param context 上下文环境
     */
    public DeliveryInfoOrderRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/delivery/u/perfectinfo";
    }

    @Override
    protected Map<String, String> getParams() {
        // Each value is added only when TextUtils.isEmpty is false, so both null and "" are left
        // out rather than sent blank. Example: address "A", city "" and zipCode null give only
        // address=A among those three. No mode key is sent, unlike in DeliveryInfoRequest.
        Map<String, String> params = new HashMap<String, String>();

        // addressInfo is used without a null check, so a null event, or calling getParams before
        // setAddressAndOrder, throws NullPointerException.
        if (!TextUtils.isEmpty(addressInfo.address))
            params.put("address", addressInfo.address);
        if (!TextUtils.isEmpty(addressInfo.addressDetail))
            params.put("address_detail", addressInfo.addressDetail);
        if (!TextUtils.isEmpty(addressInfo.alipayName))
            params.put("alipay_name", addressInfo.alipayName);
        if (!TextUtils.isEmpty(addressInfo.alipayNum))
            params.put("alipay_num", addressInfo.alipayNum);
        if (!TextUtils.isEmpty(addressInfo.mobileNum))
            params.put("mobile_num", addressInfo.mobileNum);
        // orderId comes from the setter argument, not from the event, and is likewise dropped when
        // empty.
        if (!TextUtils.isEmpty(orderId))
            params.put("order_id", orderId);
        if (!TextUtils.isEmpty(addressInfo.thirdAccount))
            params.put("third_account", addressInfo.thirdAccount);
        if (!TextUtils.isEmpty(addressInfo.trueName))
            params.put("true_name", addressInfo.trueName);
        if (!TextUtils.isEmpty(addressInfo.country))
            params.put("country", addressInfo.country);
        if (!TextUtils.isEmpty(addressInfo.city))
            params.put("city", addressInfo.city);
        if (!TextUtils.isEmpty(addressInfo.apt))
            params.put("apt", addressInfo.apt);
        if (!TextUtils.isEmpty(addressInfo.zipCode))
            params.put("zip_code", addressInfo.zipCode);
        return params;
    }

    /**
     * 设置参数
     *
     * @param addressInfo 用户收货信息
     * @param orderId        订单ID
     */
    public void setAddressAndOrder(AddressEditEvent addressInfo, String orderId) {
        this.addressInfo = addressInfo;
        this.orderId = orderId;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
