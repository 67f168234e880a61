/*
 * Fetches the new-user auction detail for one product. appendParams stores the ID, getParams sends
 * it as product_id, and the response data is parsed into an AuctionDetail for the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class NewUserPeriodDetailRequest extends
		BaseApiRequest<AuctionDetail> {

	/**
	 * 竞拍ID
	 */
	private String productId;

	/**
	 * @param context
	 *            上下文环境
	 */
	public NewUserPeriodDetailRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/period/detail_new_user";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The value is null until appendParams runs, and the key is still put.
		params.put("product_id", productId);
		return params;
	}

	/**
	 * 设置竞拍ID
	 * 
	 * @param productId
	 */
	public void appendParams(String productId) {
		this.productId = productId;

	}

	@Override
	protected void parseResponse(final ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, AuctionDetail.class));
	}

}
