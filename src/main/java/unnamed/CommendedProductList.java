/*
 * Fetches a page of commended products with limit and offset parameters and hands the listener a
 * list of CommendedProduct. The page must be set through setPage or setOffset before the
 * parameters are built; otherwise both values are sent as 0.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CommendedProductList extends BaseApiRequest<List<CommendedProduct>> {

	private int offset;
	private int limit;

	public CommendedProductList(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/periodinfo/product/commended";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// An instance with no page set sends limit=0 and offset=0.
		params.put("limit", String.valueOf(limit));
		params.put("offset", String.valueOf(offset));
		return params;
	}

	/**
	 * Note the argument order: limit comes first and offset second.
	 */
	public void setPage(int limit, int offset) {
		this.limit = limit;
		this.offset = offset;
	}

	/**
	 * Example: setOffset(40) sends limit=20 and offset=40, which is the third page of 20 items.
	 */
	public void setOffset(int offset) {
		// 默认是20
		this.limit = 20;
		this.offset = offset;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		List<CommendedProduct> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<CommendedProduct>>() {
				});
		listener.onDataSuccess(list);
	}

}
