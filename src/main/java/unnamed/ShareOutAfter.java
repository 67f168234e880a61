/*
 * Reports the end of a share-out step for a record id to the server address and hands the listener
 * a parsed ShareResponse.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShareOutAfter extends BaseApiRequest<ShareResponse> {

	private String recordId;

	public ShareOutAfter(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerAddress();
	}

	@Override
	protected String getPath() {
		return "/quickbid/shareout/1.0/after";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// The record id is sent under the key "id".
		params.put("id", recordId);
		return params;
	}

	/**
	 * This is the only setter; without it the id is sent as null.
	 */
	public void appendParams(String id) {
		this.recordId = id;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		ShareResponse result = JsonUtils.fromJson(response.data, ShareResponse.class);
		listener.onDataSuccess(result);
	}

}
