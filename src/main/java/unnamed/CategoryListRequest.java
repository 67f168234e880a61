/*
 * Fetches the category list with no parameters and decodes the data payload into a list of
 * BannerItem for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 分类列表
 */
public class CategoryListRequest extends BaseApiRequest<List<BannerItem>> {

    public CategoryListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/category/list";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson can
        // build BannerItem elements instead of generic maps.
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<BannerItem>>() {}));
    }
}
