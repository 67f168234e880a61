/*
 * Submits delivery details from a DeliveryInfoParams object to the perfectinfo path. Some keys are
 * sent unconditionally and four location keys are sent only when non-empty. The raw response data
 * string goes to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DeliveryInfoRequest extends BaseApiRequest<String> {

    /**
     * 参数类
     */
    private DeliveryInfoParams params;

    /**
     * @param context 上下文环境
     */
    public DeliveryInfoRequest(Context context) {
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
        // params must be set through setParams first; it is used without a null check, so a
        // missing object throws NullPointerException.
        Map<String, String> map = new HashMap<String, String>();
        // These nine keys are always put, even when their values are null or empty.
        map.put("address", params.address);
        map.put("address_detail", params.address_detail);
        map.put("alipay_name", params.alipay_name);
        map.put("alipay_num", params.alipay_num);
        map.put("mobile_num", params.mobile_num);
        map.put("order_id", params.order_id);
        map.put("third_account", params.third_account);
        map.put("true_name", params.true_name);
        // mode is converted with String.valueOf, so it is sent as text.
        map.put("mode", String.valueOf(params.mode));
        // country, city, apt and zip_code are left out when null or empty. Example: country "CN"
        // and city "" send country=CN and no city key.
        if (!TextUtils.isEmpty(params.country))
            map.put("country", params.country);
        if (!TextUtils.isEmpty(params.city))
            map.put("city", params.city);
        if (!TextUtils.isEmpty(params.apt))
            map.put("apt", params.apt);
        if (!TextUtils.isEmpty(params.zip_code))
            map.put("zip_code", params.zip_code);
        return map;
    }

    /**
     * 填充请求参数
     *
     * @param params
     */
    public void setParams(DeliveryInfoParams params) {
        this.params = params;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }

}
