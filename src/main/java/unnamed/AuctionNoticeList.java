/*
 * Fetches the auction notice list from the server URL and passes the listener a list of
 * AuctionInfo parsed from the response data. The only input is newestOnly, which must be set
 * through setNewestOnly before the parameters are built; while it is false the request carries no
 * parameters.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AuctionNoticeList extends BaseApiRequest<List<AuctionInfo>> {

	private boolean newestOnly;

	public AuctionNoticeList(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/notice/auction/list";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// The flag is sent as "1" only when newestOnly is true; when it is false the key is left
		// out rather than sent as 0.
		if (newestOnly) {
			params.put("auction_notice_newest", "1");
		}
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		List<AuctionInfo> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<AuctionInfo>>() {
				});
		listener.onDataSuccess(list);
	}

	public void setNewestOnly(boolean newestOnly) {
		this.newestOnly = newestOnly;
	}

}
