/*
 * Fetches the latest bids of one auction period, sending the stored period id as period_id and
 * decoding the data payload into a list of BidRecordItem. No limit or offset is sent.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 正在拍卖中的某一期拍品，最新出价记录
 */
public class NewestBidsRequest extends BaseApiRequest<List<BidRecordItem>> {

    private String periodId;

    public NewestBidsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bids/newest";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("period_id", periodId);
        return map;
    }

    /**
     * Without this call, period_id maps to null.
     */
    public void appendParams(String periodId) {
        this.periodId = periodId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<BidRecordItem>>() {}));
    }
}
