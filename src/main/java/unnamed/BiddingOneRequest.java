/*
 * Loads the item of one auction period. appendParams records the period id, getParams sends it as
 * period_id, and parseResponse decodes a single AuctionItem from the data payload and passes it to
 * the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 正在拍卖的某一期拍品
 */
public class BiddingOneRequest extends BaseApiRequest<AuctionItem> {

    private String periodId;

    public BiddingOneRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bidding/list/one";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("period_id", periodId);
        return map;
    }

    /**
     * Without this call, period_id maps to null in the parameter map, since the field is never
     * initialised.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, AuctionItem.class));
    }
}
