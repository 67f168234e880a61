/*
 * Checks an SMS code against a mobile number. setVerifyParams stores the number, code and type,
 * getParams sends them, and the raw response string is passed to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 验证手机号
 *
 */
public class ValidateMobileRequest
        extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private String mobileNum, smsCode, smsType;

    public ValidateMobileRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/mobile/validate";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // All three keys are always sent, each null if setVerifyParams was not called; smsType
        // is passed through unchecked.
        params.put("mobile_num", this.mobileNum);
        params.put("sms_code", this.smsCode);
        params.put("sms_type", this.smsType);

        return params;
    }

    /**
     * 设置手机号码短信验证码
     */
    public void setVerifyParams(String mobileNum, String smsCode,
                                String smsType) {
        // All three values are replaced on every call, so a second call fully overrides the first.
        this.mobileNum = mobileNum;
        this.smsCode = smsCode;
        this.smsType = smsType;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The listener receives the unparsed data string; reading any validation outcome from it
        // is left to the listener.
        listener.onDataSuccess(response.data);
    }

}
