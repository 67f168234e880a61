/*
 * Fetches the entry list with no parameters and decodes the data payload into a list of
 * ShortcutItem for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 几个主要tab
 */
public class EntranceListRequest extends BaseApiRequest<List<ShortcutItem>> {

    public EntranceListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/entrance/list";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * The empty TypeToken subclass carries List<ShortcutItem> past type erasure, so the decoder
     * knows the element class.
     */
    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<ShortcutItem>>() {}));
    }
}
