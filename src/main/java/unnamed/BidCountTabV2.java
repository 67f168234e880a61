/*
 * Fetches bid record tab counts from the "/2/" variant of the path BidCountTab uses; everything
 * else matches BidCountTab, including the empty parameter map and the single BidOrderCount handed
 * to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidCountTabV2 extends BaseApiRequest<BidOrderCount> {

    public BidCountTabV2(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/record/u/2/bid/count/tab";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        BidOrderCount list = JsonUtils.fromJson(response.data, BidOrderCount.class);
        listener.onDataSuccess(list);
    }
}
