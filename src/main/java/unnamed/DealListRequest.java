/*
 * Pages through recently closed deals, decoding the data payload into a list of BidHistoryItem.
 * Paging can be set two ways: setPaging takes both values, while setOffset pins the page size to
 * 20.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 最新成交的拍品列表
 */
public class DealListRequest extends BaseApiRequest<List<BidHistoryItem>> {

    private int limit;           // 每页数量
    private int offset;          // 偏移量

    public DealListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/period/deal/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        return map;
    }

    /**
     * Without this call or setOffset, both values go out as "0".
     */
    public void setPaging(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Overwrites any limit set by setPaging; for example, setOffset(40) sends limit "20" and
     * offset "40".
     */
    public void setOffset(int offset) {
        this.limit = 20;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<BidHistoryItem>>() {}));
    }
}
