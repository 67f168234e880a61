/*
 * Fetches the pay configuration with no parameters and hands the listener one PayConfig parsed
 * from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ConfigDetail extends BaseApiRequest<PayConfig> {

	public ConfigDetail(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/config/detail";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// Logged before parsing, so the raw payload is recorded even when fromJson throws on it.
		Logger.getInstance().debug(ConfigDetail.class.getName(), "response.result--" + response.data);
		PayConfig payConfig = JsonUtils.fromJson(response.data, PayConfig.class);
		// The listener is reached only if fromJson returns without throwing.
		listener.onDataSuccess(payConfig);
	}


}
