/*
 * Fetches the user's address from the server URL with no parameters. JsonUtils parses the response
 * data into an AddressEntity before it is handed to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AddressGetRequest extends BaseApiRequest<AddressEntity> {

	/**
	 * @param context
	 *            上下文环境
	 */
	public AddressGetRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/address/u/2/get";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, AddressEntity.class));
	}

}
