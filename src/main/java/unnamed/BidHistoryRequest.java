/*
 * Fetches a page of the user's earlier bids as AuctionOrderInfo objects. setQuery stores paging
 * and an order filter in fields, and getParams turns them into strings when asked. parseResponse
 * decodes the reply's data payload into a list for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的历史出价列表
 */
public class BidHistoryRequest extends BaseApiRequest<List<AuctionOrderInfo>> {

    private int limit;           // 每页数量
    private int offset;          // 偏移量

    private int orderType;


    public BidHistoryRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/v2/record/u/bid/list/history";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));

        map.put("order_type", String.valueOf(orderType));

        return map;
    }

    /**
     * Must run before getParams is called; otherwise all three parameters go out as "0", the
     * default of an int field.
     */
    public void setQuery(int limit, int offset, int orderType) {
        this.limit = limit;
        this.offset = offset;
        this.orderType = orderType;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionOrderInfo>>() {}));
    }
}
