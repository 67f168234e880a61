/*
 * Fetches the newest deals for a scrolling display as a list of AuctionSummary, asking for a fixed
 * count of 20 with no offset and no caller-set values.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 最新的成交情况滚动展示
 */
public class NewestDealScrollRequest extends BaseApiRequest<List<AuctionSummary>> {

    public NewestDealScrollRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/Periodinfo/deal/newest/scroll";
    }

    /**
     * The limit is a constant string, so every instance requests the same count, and no setter
     * exists to change it.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        return map;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionSummary>>() {}));
    }
}
