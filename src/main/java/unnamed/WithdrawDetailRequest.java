/*
 * Fetches withdrawal details with no parameters of its own. It logs the raw data, then maps it
 * into a WithdrawDetail for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 提现详细信息
 */
public class WithdrawDetailRequest extends BaseApiRequest<WithdrawDetail> {

    public WithdrawDetailRequest(Context context) {
        // Uses the one-argument BaseApiRequest constructor, unlike the other requests here, which
        // pass 1 as a second argument.
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userexp/withdraw/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        Logger.getInstance().debug(WithdrawDetailRequest.class.getName(), "response.result--" + response.data);
        listener.onDataSuccess(JsonUtils.fromJson(response.data,
                WithdrawDetail.class));
    }
}
