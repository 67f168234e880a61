/*
 * Fetches the recharge feedback descriptions with no parameters and parses the response data into
 * a list of NumberDesc for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FeedbackDescListRequest extends BaseApiRequest<List<NumberDesc>> {

	/**
	 * @param context
	 *            上下文环境
	 */
	public FeedbackDescListRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/config/charge/feedback/desc";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The raw response data is written through Logger at error level, tagged with this class
		// name, before parsing, so it is logged even if parsing then throws.
		Logger.getInstance().error(FeedbackDescListRequest.class.getName(),"--response--" +  response.data);  
		listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<NumberDesc>>() {
		}));
	}

}
