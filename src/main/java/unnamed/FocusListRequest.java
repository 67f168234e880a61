/*
 * Fetches the focus list with no parameters and decodes the data payload into a list of
 * ShortcutConfig for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 焦点图
 */
public class FocusListRequest extends BaseApiRequest<List<ShortcutConfig>> {

    public FocusListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/focus/list";
    }

    /**
     * Returns a fresh empty map on each call, not null, so the request is built with no
     * parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<ShortcutConfig>>() {}));
    }
}
