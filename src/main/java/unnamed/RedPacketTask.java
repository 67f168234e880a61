/*
 * Sends a red packet for one OpenID by posting it as JSON to the sendRedPack endpoint and turning
 * the reply's status into a result object. execute, overriding BaseTask, only runs that request.
 */
package unnamed;

import com.switfpass.pay.bean.OrderBena;

import org.json.JSONException;
import org.json.JSONObject;

final class RedPacketTask extends BaseTask {

    private final String openId;
    private final PayCallback2 callback;

    RedPacketTask(String openId, PayCallback2 callback) {
        this.openId = openId;
        this.callback = callback;
    }

    /**
     * Returns a new, empty OrderBena when the response has no error and its status parses as true,
     * and null otherwise. No response fields are copied into it.
     */
    private OrderBena sendRedPack() throws JSONException {

        OrderBena bena = null;
        final JSONObject $jo = new JSONObject();
        OrderBena bean = new OrderBena();
        $jo.put("openid", this.openId);
        final HttpResponse $r = HttpClient.getInstance().post(ApiConfig.baseUrl + "spay/sendRedPack", $jo, null, null, null);
        try {
            if (!$r.hasError()) {
                String $status = $r.body.getString("status");
                // parseBoolean accepts only "true", in any letter case, so a status of "1" or
                // "success" leaves the result null.
                if ($status != null && Boolean.parseBoolean($status)) {
                    bena = bean;
                }
            }
        } catch (Exception e) {
            // A body with no readable "status" lands here. TaskRunner hands this message to onError.
            throw new JSONException("红包发送失败，请稍后再试..");
        }
        return bena;
    }

    @Override
    public final Object execute() throws JSONException {
        return sendRedPack();
    }
}
