/*
 * Commits a share event for a product to the server address and hands the listener a parsed
 * ShareResponse. Either setter fills the fields before the parameters are built, but appendParams
 * sets only the product id.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShareCommit extends BaseApiRequest<ShareResponse> {

	private String productId;
	private String sharePlatform;
	private String shareTime;

	public ShareCommit(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		// The base is getServerAddress, not the getServerUrl used by most requests here.
		return ServerConfig.getServerAddress();
	}

	@Override
	protected String getPath() {
		return "/userexp/share/commit";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// All three keys are always sent, and any field that was never set is null.
		params.put("product_id", productId);
		params.put("share_platform", sharePlatform);
		params.put("share_time", shareTime);
		return params;
	}

	/**
	 * This sets only productId. sharePlatform and shareTime keep their earlier values, which are
	 * null if they were never set.
	 */
	public void appendParams(String productId) {
		this.productId = productId;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		ShareResponse result = JsonUtils.fromJson(response.data, ShareResponse.class);
		listener.onDataSuccess(result);
	}

	/**
	 * Arguments come in the order productId, shareTime, sharePlatform, which differs from the
	 * field order.
	 */
	public void setShareParams(String productId, String shareTime, String sharePlatform) {
		this.productId = productId;
		this.shareTime = shareTime;
		this.sharePlatform = sharePlatform;
	}

}
