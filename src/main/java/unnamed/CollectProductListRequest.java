/*
 * Looks up favourite entries for a set of products. appendParams stores the product ids as one
 * string, and getParams sends it unchanged as product_ids. parseResponse decodes the data payload
 * into a list of FavoriteInfo.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CollectProductListRequest extends BaseApiRequest<List<FavoriteInfo>> {

    private String productIds;

    public CollectProductListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/UserExp/collect/list/prod";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("product_ids", productIds);
        return params;
    }

    /**
     * The string goes out as given, so several ids must already be joined; without this call,
     * product_ids is null.
     */
    public void appendParams(String productIds) {
        this.productIds = productIds;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<FavoriteInfo>>() {
        }));
    }
}
