/*
 * Pages through the user's bids, filtered by an order type and a time tag. setQuery stores the
 * four values, and getParams turns each int into a string under limit, offset, order_type and
 * time_tag. parseResponse decodes the data payload into a list of AuctionOrderInfo.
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
public class UserBidListRequest extends BaseApiRequest<List<AuctionOrderInfo>> {

    private int limit;           // 每页数量
    private int offset;          // 偏移量

    /**
     * Together with timeTag below, this is sent as order_type and time_tag; both stay 0 until
     * setQuery runs.
     */
    private int orderType;
    private int timeTag;


    public UserBidListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/record/u/bid/list";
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
     * All four values are replaced together, so a later call cannot change one filter alone.
     */
    public void setQuery(int limit, int offset, int orderType, int timeTag) {
        this.limit = limit;
        this.offset = offset;
        this.orderType = orderType;
        this.timeTag = timeTag;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionOrderInfo>>() {}));
    }
}
