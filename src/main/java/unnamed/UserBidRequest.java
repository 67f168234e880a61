/*
 * appendParams stores the period id, and getParams sends it as period_id to the bid path under
 * ServerConfig's URL. parseResponse maps the reply's data into a BidRecordItem and passes it to
 * listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Places one bid on a period; the answer is the new bid record. Fails with "020001" when the
 * period is locked for the user and "020003" when the balance is too low.
 */
public class UserBidRequest extends BaseApiRequest<BidRecordItem> {

    private String periodId;

    public UserBidRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bids/add";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("period_id", periodId);
        return params;
    }

    /**
     * Must be called before the request runs; until then getParams puts a null period_id into the
     * map.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // Only the success path is handled here; the record goes straight to listener and nothing
        // is kept on this object.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, BidRecordItem.class));
    }
}
