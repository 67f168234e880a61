/*
 * Fetches charge activity details with an empty parameter map and hands the listener one
 * ChargeActivityInfo parsed from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChargeOrderActivity extends BaseApiRequest<ChargeActivityInfo> {

	public ChargeOrderActivity(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/usercharge/order/activity";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// One ChargeActivityInfo object is built from the data; no list handling takes place.
		ChargeActivityInfo list = JsonUtils.fromJson(response.data, ChargeActivityInfo.class);
		listener.onDataSuccess(list);
	}

}
