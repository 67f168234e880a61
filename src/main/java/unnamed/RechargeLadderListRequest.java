/*
 * Fetches the list of RechargeLadderItem entries from /rechargeladder/list without any parameters.
 * The data payload is parsed into a list and handed to the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class RechargeLadderListRequest extends BaseApiRequest<List<RechargeLadderItem>>{
    public RechargeLadderListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/rechargeladder/list";
    }

    @Override
    protected Map<String, String> getParams() {
        // A new empty map each call, so no query values are added.
        Map<String, String> params = new HashMap<>();

        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken keeps the RechargeLadderItem element type, which type erasure
        // would otherwise drop.
        List<RechargeLadderItem> result = JsonUtils.fromJsonList(response.data, new TypeToken<List<RechargeLadderItem>> (){});
        listener.onDataSuccess(result);
    }
}
