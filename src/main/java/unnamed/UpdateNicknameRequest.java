/*
 * Changes the user's nickname. appendParams stores it, getParams sends it under the nickname key,
 * and the raw response string goes to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 修改昵称
 */
public class UpdateNicknameRequest
        extends BaseApiRequest<String> {

    /**
     * 参数
     */
    private String nickname;

    public UpdateNicknameRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/u/nickname/update";
    }

    @Override
    protected Map<String, String> getParams() {
        // The nickname key is always put, holding null if appendParams was not called before the
        // parameters are built.
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("nickname", nickname);
        return params;
    }

    /**
     * 添加昵称
     *
     * @param nickname
     */
    public void appendParams(String nickname) {
        // A later call replaces the stored nickname; only the value held when getParams runs is
        // sent.
        this.nickname = nickname;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // 响应体
        listener.onDataSuccess(response.data);
    }
}
