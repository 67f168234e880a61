/*
 * Forwards a finished TaskMessage to the callback held by its base sender. It also offers a static
 * helper that maps pay parameters from a JSON string onto camel-case keys.
 */
package unnamed;

import com.ipaynow.plugin.core.task.dto.TaskMessage;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WxPayRelay extends BaseRequestSender {

    public WxPayRelay(RequestSource source, PayTransData data) {
        super(source, data);
    }

    //解析后台返回给我们的微信支付数据
    public static HashMap parseWxPayParams(String wxData) {
        HashMap params;
        try {
            JSONObject object = new JSONObject(wxData);

            // The JSON field count is only a capacity hint; the map always receives exactly the
            // seven keys below.
            params = new HashMap(object.length());
            params.put("appId", object.getString("appid"));
            params.put("partnerId", object.getString("partnerid"));
            params.put("prepayid", object.getString("prepayid"));
            params.put("packageValue", object.getString("package"));
            params.put("nonceStr", object.getString("noncestr"));
            params.put("timeStamp", object.getString("timestamp"));
            params.put("sign", object.getString("sign"));
        } catch (JSONException e) {
            params = null;
        }

        return params;
    }

    @Override
    public final void handle(TaskMessage message) {
        // With no callback set, the message is dropped.
        if(this.callback != null) {
            //数据回传
            this.callback.dispatch(message);
        }

    }

}
