/*
 * Fetches the total spent in one auction period. appendParams stores the period id, getParams
 * sends it as period_id, and parseResponse decodes the data payload into an ExpendedInfo.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 竞拍出去的总价钱
 */
public class ExpendedRequest extends BaseApiRequest<ExpendedInfo> {

    private String periodId;

    public ExpendedRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/u/2/expended";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("period_id", periodId);
        return map;
    }

    /**
     * Without this call, period_id is null in the map, as the field starts unset.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, ExpendedInfo.class));
    }
}
