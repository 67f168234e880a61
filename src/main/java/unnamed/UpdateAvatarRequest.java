/*
 * Updates the user's avatar. appendParams stores the avatar value and getParams sends it under the
 * avatar key. parseResponse passes the raw response string to the listener and then logs it.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 修改头像
 */
public class UpdateAvatarRequest
        extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private String avatar;

    public UpdateAvatarRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/avatar/update";
    }

    @Override
    protected Map<String, String> getParams() {
        // The avatar key is always present; its value is null if appendParams was never called.
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("avatar", avatar);
        return params;
    }

    /**
     * 添加头像地址
     *
     * @param avatar
     */
    public void appendParams(String avatar) {
        this.avatar = avatar;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // 响应体
        listener.onDataSuccess(response.data);
        Logger.getInstance().error("applog", "头像地址=" + response.data);
    }
}
