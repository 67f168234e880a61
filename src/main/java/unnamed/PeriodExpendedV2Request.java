/*
 * Fetches an ExpendedWrapper for one period from /period/2/my_expended_proxy, the same way as the
 * request on /period/my_expended_proxy. appendParams stores the period id, and the data is parsed
 * as one object for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PeriodExpendedV2Request extends BaseApiRequest<ExpendedWrapper>{

    private String periodId;


    public PeriodExpendedV2Request(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/2/my_expended_proxy";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // It is stored as a null value if no period id was appended.
        params.put("period_id", periodId);
        return params;
    }

    /**
     * Replaces any earlier id; set it before the parameters are read.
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
