/*
 * Fetches a token with no parameters and decodes the data payload into one QiniuToken object for
 * the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取七牛Token
 */
public class QiniuTokenRequest extends BaseApiRequest<QiniuToken> {

    public QiniuTokenRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/common/qiniu/token";
    }

    /**
     * Returns an empty map, not null, so the request goes out with no parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, QiniuToken.class));
    }
}
