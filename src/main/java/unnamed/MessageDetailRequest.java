/*
 * Fetches one user message by id. appendParams stores the id, and getParams sends it under the key
 * id. parseResponse decodes a NoticeItem, passes it to the listener, then logs the raw payload.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 用户消息详情
 */
public class MessageDetailRequest extends BaseApiRequest<NoticeItem> {

    private String messageId;

    public MessageDetailRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/message/u/detail";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", messageId);
        return map;
    }

    public void appendParams(String messageId) {
        this.messageId = messageId;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(JsonUtils.fromJson(response.data, NoticeItem.class));

        // Runs after the listener call, so if onDataSuccess throws, this log line is skipped.
        Logger.getInstance().error("devil", "消息详情接口返回数据=" + response.data);
    }
}
