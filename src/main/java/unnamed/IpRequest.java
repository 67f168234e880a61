/*
 * Fetches IP information with no parameters and decodes the data payload into one IpInfo object
 * for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取Ip地址
 */
public class IpRequest extends BaseApiRequest<IpInfo> {

    public IpRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/common/ip";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    /**
     * The payload is decoded as a single IpInfo object rather than as a list.
     */
    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, IpInfo.class));
    }
}
