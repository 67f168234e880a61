/*
 * Submits a payment order to the API server URL. setParams stores a PayRequestParams, and
 * getParams copies its address, account, channel and discount fields into string parameters. The
 * response data is parsed into a PayOrderResult for the listener and then logged.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PaySubmitRequest extends BaseApiRequest<PayOrderResult> {

    /**
     * 组合参数类
     */
    private PayRequestParams params;

    /**
     * @param context
     */
    public PaySubmitRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getApiServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usercharge/pay/submit";
    }

    @Override
    protected Map<String, String> getParams() {
        // params must be set before this runs; it is used without a null check, so a missing
        // object throws NullPointerException.
        Map<String, String> map = new HashMap<String, String>();
        map.put("city",params.city);
        map.put("country",params.country);
        map.put("zip_code",params.zip_code);
        map.put("apt",params.apt);
        map.put("address",params.address);
        map.put("address_detail",params.address_detail);
        map.put("alipay_name",params.alipay_name);
        map.put("alipay_num",params.alipay_num);
        // is_balance, channel and pay_platform are converted with String.valueOf, while the other
        // fields are put as they are, nulls included.
        map.put("is_balance",String.valueOf(params.is_balance));
        map.put("mobile_num",params.mobile_num);
        // mode is always sent as "1" rather than taken from params.
        map.put("mode","1");
        map.put("remark",params.remark);
        map.put("third_account",params.third_account);
        map.put("channel",String.valueOf(params.channel));
        map.put("pay_platform",String.valueOf(params.pay_platform));
        map.put("order_id",params.order_id);
        map.put("true_name",params.true_name);
        map.put("is_discount",params.is_discount);
        return map;
    }

    /**
     * 填充请求参数
     *
     * @param params
     */
    public void setParams(PayRequestParams params) {
        this.params = params;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, PayOrderResult.class));
        // The raw data is logged at error level only after the listener returns, so an exception
        // in parsing or in the listener skips this log.
        Logger.getInstance().error("devil", "requestDataSuccess=" + response.data);
    }

}
