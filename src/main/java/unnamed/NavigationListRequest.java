/*
 * Fetches the list of ActionButton entries from /navigation/list without any parameters. The data
 * payload is parsed as a list and handed to the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class NavigationListRequest extends BaseApiRequest<List<ActionButton>>  {


    public NavigationListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/navigation/list";
    }

    @Override
    protected Map<String, String> getParams() {
        // No query values are added, and a new empty map is returned on each call.
        Map<String, String> params = new HashMap<>();

        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken keeps the ActionButton element type, which a raw List class
        // would lose.
        List<ActionButton> value = JsonUtils.fromJsonList(response.data, new TypeToken<List<ActionButton>> (){});
        listener.onDataSuccess(value);
    }
}
