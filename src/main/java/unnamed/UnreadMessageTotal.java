/*
 * Fetches the unread message total with no parameters and hands the listener one UnreadTotal
 * parsed from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class UnreadMessageTotal extends BaseApiRequest<UnreadTotal> {

	public UnreadMessageTotal(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/message/u/unread/total";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The result is one UnreadTotal object, not a list.
		UnreadTotal list = JsonUtils.fromJson(response.data, UnreadTotal.class);
		listener.onDataSuccess(list);
	}

}
