/*
 * Sends a username and a new password to the password reset endpoint and passes the raw response
 * data string to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PasswordReset extends BaseApiRequest<String> {

	public String password;
	public String username;
	
	public PasswordReset(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/user/password/reset";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// Both values are put in the map as they are, and either is null if setCredentials was
		// never called.
		params.put("password", password);
		params.put("username", username);
		return params;
	}

	/**
	 * Note the argument order: password comes first and username second.
	 */
	public void setCredentials(String password,String username){
		this.password = password;
		this.username = username;
	}
	
	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}


}
