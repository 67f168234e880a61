/*
 * Pages through bid orders. setFilter stores limit, offset, order type and time tag in fields, and
 * getParams turns them into string query values. parseResponse then parses the data into a list of
 * AuctionOrderInfo for the listener. The fields keep their values on the instance, so setFilter
 * must run before the parameters are read, and any value never set goes out as 0.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BidOrderListRequest extends BaseApiRequest<List<AuctionOrderInfo>>  {

    private int limit;
    private int offset;
    private int orderType;
    private int timeTag;

    public BidOrderListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/BidOrder/bidlist";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        params.put("order_type", String.valueOf(orderType));
        params.put("time_tag", String.valueOf(timeTag));

        return params;
    }

    /**
     * Replaces all four values at once and does no range checks. For example, setFilter(20, 40, 1,
     * 0) sends limit=20, offset=40, order_type=1 and time_tag=0.
     */
    public void setFilter(int limit, int offset, int orderType, int timeTag) {
        this.limit = limit;
        this.offset = offset;
        this.orderType = orderType;
        this.timeTag = timeTag;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken subclass keeps the List<AuctionOrderInfo> element type at
        // runtime, which List.class alone would lose to type erasure.
        List<AuctionOrderInfo> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionOrderInfo>> (){});
        listener.onDataSuccess(items);
    }
}
