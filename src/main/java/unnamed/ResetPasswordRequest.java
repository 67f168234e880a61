/*
 * Resets the account password. setCredentials stores the email, the new password and a
 * verification key/value pair, and getParams sends them. parseResponse passes the raw response
 * string to the listener and then logs it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 重置密码
 */
public class ResetPasswordRequest
        extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private String email, codeValueKey, codeValue, codeKeyName, codeKey, password, phoneCode;

    public ResetPasswordRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userbase/repwd";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("password", password);
        params.put("email", email);
        // The verification entries use key names chosen by the caller, so codeValueKey and
        // codeKeyName decide the parameter names. For example, "code" and "1234" add code=1234. If
        // both names are equal, the second put replaces the first value.
        params.put(codeValueKey, codeValue);
        params.put(codeKeyName, codeKey);
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // 响应体
        listener.onDataSuccess(response.data);
        Logger.getInstance().error("applog", response.data);
    }

    /**
     * 设置账号、验证参数和新密码
     *
     * @param email
     * @param password
     */
    public void setCredentials(String email, String codeValueKey, String codeValue, String codeKeyName, String codeKey, String password, String phoneCode) {
        this.email = email;
        this.codeValueKey = codeValueKey;
        this.codeValue = codeValue;
        this.codeKeyName = codeKeyName;
        this.codeKey = codeKey;
        this.password = password;
        this.phoneCode = phoneCode;
    }
}
