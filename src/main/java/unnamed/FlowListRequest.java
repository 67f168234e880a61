/*
 * Describes one page request for account flow records. BaseApiRequest takes the base URL, path and
 * params from these overrides, and parseResponse turns the reply's data into a list of
 * BalanceRecord for the listener. Call setPaging before the request runs, because getParams reads
 * offset and type.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Pages the user's account records of one kind (type 1 coins, 2 points), 20 per page.
 */
public class FlowListRequest extends BaseApiRequest<List<BalanceRecord>> {

    /**
     * Both are 0 until setPaging is called.
     */
    private int offset;
    private int type;

    public FlowListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userexp/flow/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        params.put("type", String.valueOf(type));
        return params;
    }

    public void setPaging(int offset, int type) {
        this.offset = offset;
        this.type = type;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken subclass keeps the generic List<BalanceRecord> type, so
        // JsonUtils can build typed elements.
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data, new TypeToken<List<BalanceRecord>>() {
        }));
    }
}
