/*
 * Builds a request with no base URL, path or parameters: each hook returns null and parseResponse
 * ignores the reply, so this class never gives the listener any data.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;

/**
 * 无接口地址和参数的空请求
 */
public class PlaceholderRequest extends BaseApiRequest<BidPriceInfo> {

    public PlaceholderRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return null;
    }

    @Override
    protected String getPath() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return null;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {}
}
