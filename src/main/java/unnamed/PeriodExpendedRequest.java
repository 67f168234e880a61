/*
 * Fetches an ExpendedWrapper for one period from /period/my_expended_proxy. appendParams stores
 * the period id, getParams sends it as period_id, and parseResponse parses the data as one object
 * for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PeriodExpendedRequest  extends BaseApiRequest<ExpendedWrapper>{

    private String periodId;


    public PeriodExpendedRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/my_expended_proxy";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // It is stored as a null value if appendParams never ran.
        params.put("period_id", periodId);
        return params;
    }

    /**
     * Call it before the parameters are read; each call replaces the id.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        ExpendedWrapper wrapper = JsonUtils.fromJson(response.data, ExpendedWrapper.class);
        listener.onDataSuccess(wrapper);
    }
}
