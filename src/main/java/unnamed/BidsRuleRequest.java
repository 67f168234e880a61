/*
 * Fetches the bid rules with no query parameters; the reply's data payload is decoded into a
 * single TextValueHolder and passed to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取出价规则
 */
public class BidsRuleRequest extends BaseApiRequest<TextValueHolder> {

    public BidsRuleRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/baseconfig/bids_rule";
    }

    /**
     * Returns an empty map rather than null, so the request is built with no parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, TextValueHolder.class));
    }
}
