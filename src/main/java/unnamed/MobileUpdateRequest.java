/*
 * A BaseApiRequest that posts mobile_num and sms_code to the mobile update path and passes the
 * reply's data text straight to the listener. Call setMobileAndSmsCode before the request runs;
 * otherwise both params are null.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Binds the given mobile number to the logged-in user, checked against the SMS code sent to it.
 */
public class MobileUpdateRequest extends BaseApiRequest<String> {

    private String mobileNum;
    private String smsCode;

    public MobileUpdateRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/mobile/update";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile_num", mobileNum);
        params.put("sms_code", smsCode);
        return params;
    }

    public void setMobileAndSmsCode(String mobileNum, String smsCode) {
        this.mobileNum = mobileNum;
        this.smsCode = smsCode;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // Nothing is parsed here: the raw data string is the success value.
        listener.onDataSuccess(response.data);
    }
}
