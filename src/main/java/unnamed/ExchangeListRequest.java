/*
 * Fetches the exchange list with no parameters from a base given by ServerConfig.getServerAddress,
 * and decodes the data payload into a list of ExchangeItem.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 兑换列表
 */
public class ExchangeListRequest extends BaseApiRequest<List<ExchangeItem>> {

    public ExchangeListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerAddress();
    }

    /**
     * The path carries the complete quickbid prefix and is paired with getServerAddress rather
     * than getServerUrl.
     */
    @Override
    protected String getPath() {
        return "/quickbid/integration/exchange/u/1.0/list";
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<ExchangeItem>>() {}));
    }
}
