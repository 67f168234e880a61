/*
 * Pages through the settled bid records of an auction, filtered by an end time. setQuery sets all
 * three fields, while appendParams sets only the end time and a page size of 20. parseResponse
 * logs the raw payload at debug level and then decodes it into a list of BidHistoryItem.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 正在拍卖中的某一期拍品，已经成交出价记录
 */
public class DealedBidsRequest extends BaseApiRequest<List<BidHistoryItem>> {

    private int limit;           // 每页数量
    private int offset;          // 偏移量
    private String endTime; // 结束时间戳

    public DealedBidsRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bids/dealed";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        map.put("end_time", endTime);
        return map;
    }

    public void setQuery(int limit, int offset, String endTime) {
        this.limit = limit;
        this.offset = offset;
        this.endTime = endTime;
    }

    /**
     * Leaves offset at whatever it held before, which is zero on a new object. For example, after
     * setQuery(10, 30, t) then appendParams(t2), limit is "20" and offset is "30".
     */
    public void appendParams(String endTime) {
        this.limit = 20;
        this.endTime = endTime;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        Logger.getInstance().debug("test-last-transaction", "--requestDataSuccess---response>"+response.data);
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<BidHistoryItem>>() {}));
    }
}
