/*
 * Fetches the full address data with no parameters and forwards the data payload to the listener
 * as a raw string.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取完整地址数据
 */
public class FullAddressRequest extends BaseApiRequest<String> {

    public FullAddressRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/common/fulladdress";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * No parsing happens here, so the receiver must decode the address structure itself.
     */
    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
