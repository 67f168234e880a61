/*
 * Fetches global variables from the server URL with an empty parameter map and delivers the result
 * as a ReturnAllFlag to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class GlobalVariableRequest extends BaseApiRequest<ReturnAllFlag> {

	/**
	 * @param context
	 *            上下文环境
	 */
	public GlobalVariableRequest(Context context) {
		// Uses the one-argument base constructor, like the other read-only requests here.
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/GlobalVariable";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();

		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// Parses with JsonUtils.fromJsonDefault rather than the fromJson used by the other
		// requests here.
		listener.onDataSuccess(JsonUtils.fromJsonDefault(response.data, ReturnAllFlag.class));
	}

}
