/*
 * Looks up full address entries for one code and passes the listener a list of FullAddressInfo
 * parsed from the response data.
 */
package unnamed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FullAddress extends BaseApiRequest<List<FullAddressInfo>> {

	public String code;

	public FullAddress(Context context) {
		super(context);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/address/fulladdress";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// Without a prior appendParams call, the map stores null under code.
		params.put("code", code);
		return params;
	}

	/**
	 * This is the only place code is set, apart from direct assignment to the public field.
	 */
	public void appendParams(String code) {
		this.code = code;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data must be a JSON array for the list to be built.
		List<FullAddressInfo> list = JsonUtils.fromJsonList(response.data,
				new TypeToken<List<FullAddressInfo>>() {
				});
		listener.onDataSuccess(list);
	}

}
