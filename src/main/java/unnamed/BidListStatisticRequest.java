/*
 * Asks the server for bid-list statistics with an empty parameter map. The response data is parsed
 * by JsonUtils into a ShowCountInfo and handed to the inherited listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidListStatisticRequest extends BaseApiRequest<ShowCountInfo> {

    /**
     * @param context 上下文环境
     */
    public BidListStatisticRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userexp/bidlist/statistic";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // This method has no failure path of its own; a JSONException declared here propagates to
        // the caller.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, ShowCountInfo.class));
    }

}
