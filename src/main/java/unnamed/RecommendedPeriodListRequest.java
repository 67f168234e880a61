/*
 * Loads the recommended period list from the v2 path with no parameters and no paging, and parses
 * the response data into a list of AuctionItem for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RecommendedPeriodListRequest extends BaseApiRequest<List<AuctionItem>> {

    /**
     * @param context 上下文环境
     */
    public RecommendedPeriodListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/v2/period/recommend/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    protected void parseResponse(final ApiResponse response) throws JSONException {
        // TypeToken keeps the List element type so that JsonUtils can build AuctionItem elements,
        // the same type CommendedProductRequest parses.
        listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<AuctionItem>>() {
        }));
    }

}
