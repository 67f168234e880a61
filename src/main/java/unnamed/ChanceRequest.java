/*
 * Fetches a single CountModel from the exchange chance endpoint with no parameters and passes it
 * to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 机会卡数量
 */
public class ChanceRequest extends BaseApiRequest<CountModel> {

    public ChanceRequest(Context context) {
        super(context);
    }

    /**
     * The base comes from ServerConfig.getServerAddress, not getServerUrl; the path below adds the
     * full quickbid prefix on top of it.
     */
    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerAddress();
    }

    @Override
    protected String getPath() {
        return "/quickbid/integration/exchange/u/1.0/chance";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, CountModel.class));
    }
}
