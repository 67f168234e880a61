/*
 * Requests one AuctionDetailResult from /periodinfo/bids/detail/newguid without any parameters. It
 * parses the data as a single object and hands it to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class NewGuidBidDetailRequest extends BaseApiRequest<AuctionDetailResult> {
    public NewGuidBidDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/periodinfo/bids/detail/newguid";
    }

    @Override
    protected Map<String, String> getParams() {
        // Returns an empty map, so no period or product id is sent with this request.
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // Parsed with JsonUtils as one object, not as a list.
        AuctionDetailResult result = JsonUtils.fromJson(response.data, AuctionDetailResult.class);
        listener.onDataSuccess(result);
    }
}
