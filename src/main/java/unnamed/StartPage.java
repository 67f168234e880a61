/*
 * Fetches the start page data with no parameters and hands the listener one StartPageInfo parsed
 * from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class StartPage extends BaseApiRequest<StartPageInfo> {

	public StartPage(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/startpage";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		StartPageInfo list = JsonUtils.fromJson(response.data, StartPageInfo.class);
		listener.onDataSuccess(list);
		// The raw payload is logged at error level after delivery; a parse failure skips it.
		Logger.getInstance().error("devil",
				"wocaonima=" + response.data);
	}

}
