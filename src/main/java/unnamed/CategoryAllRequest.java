/*
 * Requests every category with no parameters and hands the reply's data payload to the listener as
 * the raw string, leaving any parsing to the receiver.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 所有分类
 */
public class CategoryAllRequest extends BaseApiRequest<String> {

    public CategoryAllRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/category/all";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * No decoding happens here, so the listener gets exactly what the server put in data.
     */
    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
