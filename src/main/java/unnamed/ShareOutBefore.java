/*
 * Starts a share-out by sending the detail type, the product period id and the share type to the
 * server address, and hands the listener the parsed ShareOutBeforeResult.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShareOutBefore extends BaseApiRequest<ShareOutBeforeResult> {

	private String detailType;
	private String productPeriodId;
	private String shareType;

	public ShareOutBefore(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerAddress();
	}

	@Override
	protected String getPath() {
		return "/quickbid/shareout/1.0/before";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// All three values are sent unconditionally, so they are null until setShareParams has
		// been called.
		params.put("detail_type", detailType);
		params.put("product_period_id", productPeriodId);
		params.put("share_type", shareType);
		return params;
	}

	/**
	 * Arguments map straight onto detail_type, product_period_id and share_type, in that order.
	 */
	public void setShareParams(String detailType, String productPeriodId, String shareType) {
		this.detailType = detailType;
		this.productPeriodId = productPeriodId;
		this.shareType = shareType;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data must be one JSON object matching ShareOutBeforeResult.
		ShareOutBeforeResult result = JsonUtils.fromJson(response.data, ShareOutBeforeResult.class);
		listener.onDataSuccess(result);
	}

}
