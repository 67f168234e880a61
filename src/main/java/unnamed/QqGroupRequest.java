package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Sends no parameters. The response data is parsed into a QqGroupInfo with JsonUtils.fromJson
 * before it reaches the listener.
 */
public class QqGroupRequest extends BaseApiRequest<QqGroupInfo> {

	/**
	 * @param context
	 *            上下文环境
	 */
	public QqGroupRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/other/qqgroup";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected void parseResponse(final ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, QqGroupInfo.class));
	}

}
