/*
 * Edits an existing share. setShowFields stores the text, the share id and the imgs string, and
 * getParams sends them under content, id and imgs. The raw response string goes to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 修改分享
 */
public class UpdateShowRequest extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private String content, imgs, showId;

    public UpdateShowRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/show/u/update";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("content", content);
        // showId goes out under the key id, matching the id argument of setShowFields.
        params.put("id", this.showId);
        params.put("imgs", imgs);

        return params;
    }

    /**
     * 设置分享内容
     *
     * @param content
     * @param id
     * @param imgs
     */
    public void setShowFields(String content, String id, String imgs) {
        this.content = content;
        this.showId = id;
        this.imgs = imgs;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // No parsing: the listener gets response.data as is.
        listener.onDataSuccess(response.data);
    }

}
