/*
 * Looks up a user by mobile number at /user/mobile/find. appendParams stores the number, getParams
 * sends it as mobile_num, and parseResponse hands the raw data string to the listener without
 * parsing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserByMobileRequest extends BaseApiRequest<String> {

    private String mobileNum;


    public UserByMobileRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/mobile/find";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The number goes out as given, with no formatting or checks, and as a null value if never
        // set.
        params.put("mobile_num", mobileNum);
        return params;
    }

    public void appendParams (String mobileNum) {
        this.mobileNum = mobileNum;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The data field is passed on unparsed as a String, matching the request's type argument.
        String balance = response.data;
        listener.onDataSuccess(balance);
    }
}
