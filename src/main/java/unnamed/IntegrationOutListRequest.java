/*
 * Fetches outgoing integration records from /integration/u/out/list, twenty at a time. The offset
 * is the only value a caller sets. getParams pairs it with a fixed limit of 20, and parseResponse
 * parses the data into a list of IntegrationItem for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class IntegrationOutListRequest extends BaseApiRequest<List<IntegrationItem>> {

    /**
     * Starts at 0, so a request sent without setOffset asks for the first page.
     */
    private int offset = 0;

    public IntegrationOutListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/integration/u/out/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        // The page size is fixed, so with 20 per page the second page needs an offset of 20.
        params.put("limit", "20");
        return params;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        List<IntegrationItem> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<IntegrationItem>> (){});
        listener.onDataSuccess(items);
    }
}
