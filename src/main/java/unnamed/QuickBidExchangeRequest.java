/*
 * Requests an exchange by ID on the quickbid integration path, sending the stored ID as id, and
 * hands the raw response data string to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class QuickBidExchangeRequest extends BaseApiRequest<String> {

	/**
	 * 兑换ID
	 */
	private String exchangeId;

	/**
	 * @param context
	 *            上下文环境
	 */
	public QuickBidExchangeRequest(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		// The base is getServerAddress, unlike the getServerUrl and getApiServerUrl bases of the
		// other requests here.
		return ServerConfig.getServerAddress();
	}

	@Override
	protected String getPath() {
		return "/quickbid/integration/exchange/u/1.0/go";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", exchangeId);
		return params;
	}

	/**
	 * 设置兑换ID
	 * 
	 * @param exchangeId
	 */
	public void appendParams(String exchangeId) {
		this.exchangeId = exchangeId;

	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}

}
