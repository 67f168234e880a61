/*
 * Queries proxy information for one period at /quickbid/proxy/query. Unlike requests built on
 * getServerUrl, the base comes from ServerConfig.getServerAddress. The constructor passes 1 as a
 * second argument to the base class. The data is parsed into a ProxyInfo for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class QuickBidQueryRequest extends BaseApiRequest<ProxyInfo> {

    private String periodId;

    public QuickBidQueryRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerAddress();
    }

    @Override
    protected String getPath() {
        return "/quickbid/proxy/query";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The period id is the only parameter and is stored as null if not set.
        params.put("period_id", periodId);
        return params;
    }

    /**
     * Must run before the parameters are read; later calls overwrite the id.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        ProxyInfo info = JsonUtils.fromJson(response.data, ProxyInfo.class);
        listener.onDataSuccess(info);
    }
}
