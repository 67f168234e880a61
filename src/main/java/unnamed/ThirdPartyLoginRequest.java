/*
 * Logs a user in through a third-party account. setThirdPartyInfo stores the profile, location and
 * registration fields, and getParams sends all eight of them. parseResponse maps the response data
 * into a LoginResult for the listener, then logs the raw data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 第三方登录
 */
public class ThirdPartyLoginRequest
        extends BaseApiRequest<LoginResult> {

    /**
     * 注册类型
     */
    private String registerType;

    /**
     * Sent as register_cp; its value comes only from setThirdPartyInfo.
     */
    private String registerCp;
    /**
     * 第三方用户标识
     */
    private String openId;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 头像地址
     */
    private String avatar;

    /**
     * 经纬度
     */
    private String longitude, latitude;

    /**
     * 注册区号
     */
    private String registerArea;

    public ThirdPartyLoginRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/user/login_third";
    }

    @Override
    protected Map<String, String> getParams() {
        // Unlike SubmitAddressRequest, every key is put even when its value is null or empty, so
        // the map always holds eight entries.
        Map<String, String> params = new HashMap<String, String>();
        // 设置参数
        params.put("avatar", avatar);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("nickname", nickname);
        params.put("open_id", openId);
        params.put("register_area", registerArea);
        params.put("register_cp", registerCp);
        params.put("register_type", registerType);
        return params;
    }

    /**
     * 设置第三方登录账户信息
     *
     * @param avatar
     * @param latitude
     * @param longitude
     * @param nickname
     * @param openId
     * @param registerArea
     * @param registerCp
     * @param registerType
     */
    public void setThirdPartyInfo(String avatar, String latitude,
                                  String longitude, String nickname, String openId,
                                  String registerArea, String registerCp, String registerType) {
        // The arguments are all strings, in an order that differs from the field declarations,
        // with registerCp before registerType. A swapped argument still compiles, so callers must
        // follow this parameter list exactly.
        this.avatar = avatar;
        this.latitude = latitude;
        this.longitude = longitude;
        this.nickname = nickname;
        this.openId = openId;
        this.registerArea = registerArea;
        this.registerType = registerType;
        this.registerCp = registerCp;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // The listener gets the parsed result before the raw data is logged, so an exception
        // thrown by the listener would skip the log line.
        listener.onDataSuccess(JsonUtils.fromJson(response.data,
                LoginResult.class));
        // 响应体
        Logger.getInstance().error("applog", "request data=" + response.data);
    }


}
