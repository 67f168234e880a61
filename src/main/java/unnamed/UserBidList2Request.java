/*
 * Pages through the user's bids from the /record/u/2/bid/list endpoint, using an order type and a
 * time tag as extra filters. setQuery stores all four values, and getParams converts each int to a
 * string. parseResponse decodes the data payload into a list of AuctionOrderInfo.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的出价列表
 */
public class UserBidList2Request extends BaseApiRequest<List<AuctionOrderInfo>> {

    private int limit;           //               每页数量
    private int offset;          //             偏移量

    /**
     * Sent as order_type; like the other int fields, it stays 0 until setQuery runs.
     */
    private int orderType;
    private int timeTag;

    public UserBidList2Request(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/record/u/2/bid/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));

        map.put("order_type", String.valueOf(orderType));
        map.put("time_tag", String.valueOf(timeTag));

        return map;
    }

    /**
     * Example: setQuery(20, 0, 1, 2) sends limit "20", offset "0", order_type "1" and time_tag
     * "2".
     */
    public void setQuery(int limit, int offset, int orderType, int timeTag) {
        this.limit = limit;
        this.offset = offset;
        this.orderType = orderType;
        this.timeTag = timeTag;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionOrderInfo>>(){}));
    }
}
