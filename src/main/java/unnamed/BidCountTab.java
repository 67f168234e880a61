/*
 * Fetches the bid record tab counts and hands the listener one BidOrderCount parsed from the
 * response data; the request sends no parameters.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidCountTab extends BaseApiRequest<BidOrderCount> {

	public BidCountTab(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/record/u/bid/count/tab";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data is parsed as a single BidOrderCount object, not as a list, so a JSON array here
		// would fail to parse.
		BidOrderCount list = JsonUtils.fromJson(response.data, BidOrderCount.class);
		listener.onDataSuccess(list);
	}


}
