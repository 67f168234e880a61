/*
 * Pages through the auction items of one category. setQuery fills the category id, page size and
 * offset, and getParams sends them as category_id, limit and offset. parseResponse decodes the
 * data payload into a list of AuctionItem for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 某分类的拍品列表
 */
public class CategoryDetailRequest extends BaseApiRequest<List<AuctionItem>> {

    private String categoryId;     // 分类ID
    private int limit;           // 每页数量
    private int offset;         // 偏移量

    public CategoryDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/category/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("category_id", categoryId);
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        return map;
    }

    /**
     * Call before parameters are built; with no call, category_id is null and limit and offset are
     * sent as "0". Example: setQuery("5", 20, 40) yields limit "20" and offset "40".
     */
    public void setQuery(String categoryId, int limit, int offset) {
        this.categoryId = categoryId;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionItem>>() {}));
    }
}
