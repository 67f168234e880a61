/*
 * Requests assistant data for one period from /Periodinfo/bids/assistant. appendParams stores the
 * period id that getParams sends. parseResponse parses the data into an ExpendedWrapper, hands it
 * to the listener, and logs the raw payload.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PeriodBidsAssistantRequest extends BaseApiRequest<ExpendedWrapper>{

    private String periodId;


    public PeriodBidsAssistantRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/Periodinfo/bids/assistant";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The id is stored as null if appendParams never ran.
        params.put("period_id", periodId);
        return params;
    }

    /**
     * Must be called before the parameters are read; a later call replaces the id.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        ExpendedWrapper wrapper = JsonUtils.fromJson(response.data, ExpendedWrapper.class);
        listener.onDataSuccess(wrapper);
        // Logs the whole raw payload at error level after the listener callback.
        Logger.getInstance().error("devil","response.result=" + response.data);
    }
}
