/*
 * Pages through the user's bid records on one product. setQuery stores the page size, offset and
 * product id, and getParams sends them as limit, offset and product_id. parseResponse decodes one
 * ShopBidsWrapper rather than a list.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取该用户在某商品的出价记录详情
 */
public class ShopBidDetailRequest extends BaseApiRequest<ShopBidsWrapper> {

    private int limit;            // 每页数量
    private int offset;          // 偏移量
    private String productId; // 商品id

    public ShopBidDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usershopbids/u/shop_bids/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        map.put("product_id", productId);
        return map;
    }

    /**
     * Call before parameters are built; with no call, product_id is null and limit and offset go
     * out as "0".
     */
    public void setQuery(int limit, int offset, String productId) {
        this.limit = limit;
        this.offset = offset;
        this.productId = productId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, ShopBidsWrapper.class));
    }
}
