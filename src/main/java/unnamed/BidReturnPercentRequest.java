/*
 * Reads the bid return percentage global variable from the server URL with no parameters and
 * parses the response data into a TextValue for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidReturnPercentRequest extends BaseApiRequest<TextValue> {

    /**
     * @param context 上下文环境
     */
    public BidReturnPercentRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/globalvariable/bid_return_percent";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The parsed TextValue goes straight to onDataSuccess, and a JSONException declared here
        // propagates to the caller.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, TextValue.class));
    }

}
