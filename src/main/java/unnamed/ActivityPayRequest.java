/*
 * Submits an activity order for payment to the API server URL, sending the stored order ID as
 * order_id. The raw response data string goes to the listener without parsing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ActivityPayRequest extends BaseApiRequest<String> {

	/**
	 * 订单ID
	 */
	private String orderId;

	/**
	 * @param context
	 *            上下文环境
	 */
	public ActivityPayRequest(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getApiServerUrl();
	}

	@Override
	protected String getPath() {
		return "/usercharge/order/activity/pay";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// orderId is null until appendParams runs, and the key is put with that null value.
		params.put("order_id", orderId);
		return params;
	}

	/**
	 * 设置订单ID
	 * 
	 * @param orderId
	 */
	public void appendParams(String orderId) {
		this.orderId = orderId;

	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}

}
