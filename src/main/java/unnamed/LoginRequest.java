/*
 * Logs a user in with email, password and location. setCredentials stores the four strings,
 * getParams sends them as latitude, longitude, email and password, and the response data is parsed
 * into a LoginResult for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginRequest extends BaseApiRequest<LoginResult> {

	/**
	 * 纬度
	 */
	private String latitude;

	/**
	 * 经度
	 */
	private String longitude;
	/**
	 * 用户邮箱
	 */
	private String email;
	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * @param context
	 *            上下文环境
	 */
	public LoginRequest(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/user/login";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// Every key is put even when its value is null; nothing is checked or trimmed here.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("email", email);
		params.put("password", password);
		return params;
	}

	/**
	 * 设置登录请求相关参数
	 *
	 * @param latitude  用户纬度
	 * @param longitude 用户经度
	 * @param email     用户邮箱
	 * @param password  用户密码
	 */
	public void setCredentials(String latitude, String longitude, String email, String password) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.email = email;
		this.password = password;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, LoginResult.class));
	}

}
