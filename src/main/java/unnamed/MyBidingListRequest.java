/*
 * Loads a page of AuctionItem entries from /periodinfo/biding/me, sending a limit and offset held
 * in fields. setPaging or setOffset fills those fields. parseResponse parses the data as a list,
 * passes it to the listener, and logs the raw payload.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MyBidingListRequest extends BaseApiRequest<List<AuctionItem>> {
    private int limit;
    private int offset;

    public MyBidingListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/periodinfo/biding/me";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Reads the fields at call time, so any setter call after this point changes only later
        // builds.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        return params;
    }

    public void setPaging(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Forces a page size of 20 over any earlier setPaging limit. setOffset(20) sends limit=20,
     * offset=20.
     */
    public void setOffset(int offset) {
        this.limit = 20;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        List<AuctionItem> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionItem>> (){});
        listener.onDataSuccess(items);
        // Writes the raw payload to the log at error level, after the listener has been notified.
        Logger.getInstance().error("devil","我在拍response=" + response.data);
    }
}
