/*
 * Refreshes price information for several periods at /PeriodInfo/bidding/refresh. appendParams
 * stores one string that getParams sends unchanged under the key periods. parseResponse parses the
 * data into a list of PriceInfo for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PeriodBiddingRefreshRequest  extends BaseApiRequest<List<PriceInfo>>{
    private String periods;

    public PeriodBiddingRefreshRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/PeriodInfo/bidding/refresh";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Stored as null when appendParams has not been called.
        params.put("periods", periods);
        return params;
    }

    /**
     * Takes the whole periods value as one ready-made string; no joining or checking happens here,
     * so its format is up to the caller.
     */
    public void appendParams (String period_lists) {
        this.periods = period_lists;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The TypeToken keeps the PriceInfo element type so the list is built with it.
        List<PriceInfo> priceInfos = JsonUtils.fromJsonList(response.data, new TypeToken<List<PriceInfo>> (){});
        listener.onDataSuccess(priceInfos);
    }
}
