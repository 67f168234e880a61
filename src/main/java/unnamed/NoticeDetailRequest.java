/*
 * Fetches one MessageItem from /notice/detail by id. appendParams stores the id, getParams sends
 * it under the key id, and parseResponse parses the data as a single object for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class NoticeDetailRequest extends BaseApiRequest<MessageItem> {
    /**
     * Holds the id between appendParams and the parameter build.
     */
    private String noticeId;

    public NoticeDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/notice/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // If appendParams was never called, the key id is stored with a null value, since HashMap
        // accepts null values.
        params.put("id", noticeId);
        return params;
    }

    /**
     * Must be called before the parameters are read; a later call overwrites the stored id.
     */
    public void appendParams(String noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        MessageItem item = JsonUtils.fromJson(response.data, MessageItem.class);
        listener.onDataSuccess(item);
    }
}
