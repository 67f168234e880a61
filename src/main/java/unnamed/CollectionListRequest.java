/*
 * Loads one page of collected AuctionItem entries from /UserExp/collect/list, sending a limit and
 * offset held in fields. Either setPaging or setOffset fills those fields before getParams reads
 * them. parseResponse parses the data as a list, passes it to the listener, and then logs the raw
 * payload.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CollectionListRequest extends BaseApiRequest<List<AuctionItem>> {

    private int limit;
    private int offset;

    public CollectionListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/UserExp/collect/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        return params;
    }

    /**
     * Sets both values freely. setPaging(10, 30) sends limit=10, offset=30.
     */
    public void setPaging(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Forces the page size to 20 and overrides any limit from an earlier setPaging. setOffset(40)
     * sends limit=20, offset=40.
     */
    public void setOffset(int offset) {
        this.limit = 20;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        List<AuctionItem> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<AuctionItem>> (){});
        listener.onDataSuccess(items);
        // Logs the whole raw payload at error level, after the listener has been called.
        Logger.getInstance().error("devil","我的收藏=" + response.data);

    }
}
