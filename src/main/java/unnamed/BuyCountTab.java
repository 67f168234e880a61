/*
 * Fetches the buy record tab counts with no parameters and hands the listener one BuyCountTabInfo
 * parsed from the response data.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BuyCountTab extends BaseApiRequest<BuyCountTabInfo> {

	public BuyCountTab(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/record/u/buy/count/tab";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data must be a single JSON object matching BuyCountTabInfo.
		BuyCountTabInfo list = JsonUtils.fromJson(response.data, BuyCountTabInfo.class);
		listener.onDataSuccess(list);
	}

}
