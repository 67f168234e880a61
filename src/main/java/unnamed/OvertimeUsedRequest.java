/*
 * Pages through expired or used bid records. setPaging stores the page size and offset, and
 * getParams sends them as limit and offset. parseResponse decodes the data payload into a list of
 * ShopBidsRecord.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 已经过期使用的出价
 */
public class OvertimeUsedRequest extends BaseApiRequest<List<ShopBidsRecord>> {

    private int limit;            // 每页数量
    private int offset;          // 偏移量

    public OvertimeUsedRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usershopbids/u/shop_bids/overtime_used";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        return map;
    }

    /**
     * Without this call, both parameters are "0". For example, setPaging(20, 40) sends limit "20"
     * and offset "40", the third page of 20.
     */
    public void setPaging(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<ShopBidsRecord>>() {}));
    }
}
