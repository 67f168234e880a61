/*
 * Registers a user by sending location, credentials, email and registration area values, and hands
 * the listener the parsed LoginResult.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UserRegister extends BaseApiRequest<LoginResult> {

	private String longitude;
	private String latitude;
	private String username;
	private String password;
	private String email;
	private String registerArea;
	private String registerCp;

	public UserRegister(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/userbase/register";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// All seven keys are always sent, so any value not set through setRegisterInfo is null.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("username", username);
		params.put("password", password);
		params.put("email", email);
		params.put("register_area", registerArea);
		params.put("register_cp", registerCp);
		return params;
	}

	/**
	 * Latitude is the first parameter and longitude the second, while the fields are declared the
	 * other way round; the assignments below match each one by name.
	 */
	public void setRegisterInfo(String latitude, String longitude, String username, String password,
			String email, String registerArea, String registerCp) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.username = username;
		this.password = password;
		this.email = email;
		this.registerArea = registerArea;
		this.registerCp = registerCp;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// A successful registration reply is parsed into the same LoginResult type as a login.
		LoginResult logoinRouter = JsonUtils.fromJson(response.data, LoginResult.class);
		listener.onDataSuccess(logoinRouter);
	}


}
