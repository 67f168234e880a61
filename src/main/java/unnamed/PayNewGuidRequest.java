/*
 * Posts to the newguid pay path on the API server URL with no parameters and passes the raw
 * response data string to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PayNewGuidRequest extends BaseApiRequest<String> {

	/**
	 * @param context
	 *            上下文环境
	 */
	public PayNewGuidRequest(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		// The API server URL is the base here, not getServerUrl, as in the other payment requests.
		return ServerConfig.getApiServerUrl();
	}

	@Override
	protected String getPath() {
		return "/userexp/pay/newguid";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}

}
