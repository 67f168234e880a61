/*
 * Fetches the question list for an email address. appendParams stores the email and getParams
 * sends it under the email key. parseResponse deserializes the data as a list of QuestionItem
 * through a Gson TypeToken and hands it to the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取问题列表
 */
public class QuestionListRequest extends
        BaseApiRequest<List<QuestionItem>> {

    /**
     * 参数
     */
    private String email;

    public QuestionListRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userbase/question";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("email", email);
        return params;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The anonymous TypeToken subclass keeps the List<QuestionItem> element type at runtime,
        // which List.class alone could not carry. The raw data is logged only after the listener
        // has run.
        listener.onDataSuccess(JsonUtils.fromJsonList(response.data,
                new TypeToken<List<QuestionItem>>() {
                }));
        // 响应体
        Logger.getInstance().error("applog", "==============" + response.data);
    }

    /**
     * 添加邮箱
     *
     * @param email
     */
    public void appendParams(String email) {
        this.email = email;
    }

}
