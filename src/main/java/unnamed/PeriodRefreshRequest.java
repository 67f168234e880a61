/*
 * Refreshes current prices for periods. appendParams stores one periods string, getParams sends it
 * unchanged, and the response data is parsed into a list of CurrentPriceInfo for the listener.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PeriodRefreshRequest extends BaseApiRequest<List<CurrentPriceInfo>> {

	/**
	 * 刷新参数
	 */
	private String periods;

	/**
	 * @param context
	 *            上下文环境
	 */
	public PeriodRefreshRequest(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/period/refresh";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// The string is sent exactly as given; if several periods go into it, the caller must
		// combine them beforehand.
		params.put("periods", periods);
		return params;
	}

	/**
	 * 设置刷新参数
	 * 
	 * @param periods
	 */
	public void appendParams(String periods) {
		this.periods = periods;

	}

	@Override
	protected void parseResponse(final ApiResponse response) throws JSONException {
		listener.onDataSuccess(JsonUtils.fromJson(response.data, new TypeToken<List<CurrentPriceInfo>>() {
		}));
	}

}
