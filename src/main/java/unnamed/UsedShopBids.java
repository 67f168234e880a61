/*
 * Fetches a page of used shop bid records and hands the listener a list of ShopBidsRecord. setPage
 * must run first; otherwise limit and offset are both sent as 0.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UsedShopBids extends BaseApiRequest<List<ShopBidsRecord>> {

	private int offset;
	private int limit;

	public UsedShopBids(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/usershopbids/u/shop_bids/used";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// Both paging values are turned into decimal strings on every call.
		params.put("limit", String.valueOf(limit));
		params.put("offset", String.valueOf(offset));
		return params;
	}

	/**
	 * Limit comes first: setPage(20, 40) asks for 20 records starting at record 40.
	 */
	public void setPage(int limit, int offset) {
		this.limit = limit;
		this.offset = offset;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data must be a JSON array.
		List<ShopBidsRecord> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<ShopBidsRecord>>() {
				});
		listener.onDataSuccess(list);
	}

}
