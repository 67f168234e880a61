/*
 * Asks /version/newest on the ServerConfig server URL for version information without any
 * parameters. The data payload is parsed into a VersionInfo and given to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class NewestVersionRequest extends BaseApiRequest<VersionInfo> {

    public NewestVersionRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/version/newest";
    }

    @Override
    protected Map<String, String> getParams() {
        // An empty map on every call; this request carries no query values.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The payload is read as a single object.
        VersionInfo item = JsonUtils.fromJson(response.data, VersionInfo.class);
        listener.onDataSuccess(item);
    }
}
