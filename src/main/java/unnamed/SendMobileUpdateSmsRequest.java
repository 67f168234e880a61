/*
 * Triggers the SMS sent before the account's mobile number is changed. It adds no parameters of
 * its own and hands the raw response string to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 修改手机号短信
 */
public class SendMobileUpdateSmsRequest
        extends BaseApiRequest<String> {

    public SendMobileUpdateSmsRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/mobile/update/sms";
    }

    @Override
    protected Map<String, String> getParams() {
        // Returned empty, so this request contributes no parameters.
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }

}
