/*
 * Loads a page of NoticeItem entries from /message/u/list. The limit and offset come from fields
 * filled by setPaging or setOffset. parseResponse parses the data into a list for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MessageListRequest extends BaseApiRequest<List<NoticeItem>> {

    private int limit;
    private int offset;

    public MessageListRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/message/u/list";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Both values are 0 until a setter runs, so an unconfigured request asks for limit 0.
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        return params;
    }

    public void setPaging(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Pins the limit to 20 and replaces any limit from setPaging. setOffset(60) sends limit=20,
     * offset=60.
     */
    public void setOffset(int offset) {
        this.limit = 20;
        this.offset = offset;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The TypeToken keeps the NoticeItem element type for the list conversion.
        List<NoticeItem> items = JsonUtils.fromJsonList(response.data, new TypeToken<List<NoticeItem>> (){});
        listener.onDataSuccess(items);
    }
}
