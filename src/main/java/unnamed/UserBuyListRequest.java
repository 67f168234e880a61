/*
 * Pages through the user's purchase records, filtered by order status and a time tag. setQuery
 * stores all four values, and getParams sends each as a string under limit, offset, order_status
 * and time_tag. parseResponse decodes the data payload into a list of OrderItem.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的购买列表
 */
public class UserBuyListRequest extends BaseApiRequest<List<OrderItem>> {

    private int limit;           // 每页数量
    private int offset;         // 偏移量
    private int orderStatus;    // 订单状态
    /**
     * Sent as time_tag; it stays 0 until setQuery runs.
     */
    private int timeTag;

    public UserBuyListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/record/u/buy/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        map.put("order_status", String.valueOf(orderStatus));
        map.put("time_tag", String.valueOf(timeTag));

        return map;
    }

    /**
     * Example: setQuery(10, 20, 3, 1) yields limit "10", offset "20", order_status "3" and
     * time_tag "1".
     */
    public void setQuery(int limit, int offset, int orderStatus, int timeTag) {
        this.limit = limit;
        this.offset = offset;
        this.orderStatus = orderStatus;
        this.timeTag = timeTag;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<OrderItem>>() {}));
    }
}
