/*
 * Sends account type, mobile, OS type and token values to the spam check endpoint on the server
 * address, and hands the listener the parsed SpamCheckResult.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SpamCheck extends BaseApiRequest<SpamCheckResult> {

    private String accountType;
    private String mobile;
    private String osType;
    private String token;

    public SpamCheck(Context context) {
        super(context, 1);
    }

    /**
     * Argument order follows the keys: account_type, mobile, os_type, token.
     */
    public void setSpamCheckParams(String accountType, String mobile, String osType, String token) {
        this.accountType = accountType;
        this.mobile = mobile;
        this.osType = osType;
        this.token = token;
    }

    @Override
    protected String getBaseUrl() {
        // This uses getServerAddress rather than getServerUrl.
        return ServerConfig.getServerAddress();
    }

    @Override
    protected String getPath() {
        return "/quickbid/yundun/spam_check";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // All four entries are sent even when null, so call setSpamCheckParams first.
        params.put("account_type", accountType);
        params.put("mobile", mobile);
        params.put("os_type", osType);
        params.put("token", token);
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The data must be a single JSON object.
        SpamCheckResult result = JsonUtils.fromJson(response.data, SpamCheckResult.class);
        listener.onDataSuccess(result);
    }
}
