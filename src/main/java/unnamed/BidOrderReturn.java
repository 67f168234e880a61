/*
 * Sends an order id to the bid return endpoint and passes the raw response data string to the
 * listener. appendParams must be called before the parameters are built.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BidOrderReturn extends BaseApiRequest<String> {

	public String orderId;
	
	public BidOrderReturn(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/order/u/bid/return";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// If appendParams was never called, orderId is still null and the map stores null under
		// order_id.
		params.put("order_id", orderId);
		return params;
	}
	
	public void appendParams(String orderId){
		this.orderId = orderId;
	}
	
	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// No JSON parsing is done, so the listener receives response.data exactly as it arrived.
		listener.onDataSuccess(response.data);
	}


}
