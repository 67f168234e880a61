/*
 * Requests a summary from /usermsg/classify/sum on the ServerConfig server URL without any
 * parameters. The result, parsed as a MessageCount, is delivered to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ClassifySummaryRequest extends BaseApiRequest<MessageCount> {
    public ClassifySummaryRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/usermsg/classify/sum";
    }

    @Override
    protected Map<String, String> getParams() {
        // A new empty map on each call, so no query values are added here.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The payload is parsed as one object and passed straight on.
        MessageCount messageCount = JsonUtils.fromJson(response.data, MessageCount.class);
        listener.onDataSuccess(messageCount);
    }
}
