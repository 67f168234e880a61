/*
 * Submits a show post made of text content, a delivery id and an imgs string, and passes the raw
 * response data string to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ShowAdd extends BaseApiRequest<String> {

	public String content;
	public String deliveryId;
	public String imgs;
	
	public ShowAdd(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/show/u/add";
	}

	@Override
	protected Map<String, String> getParams() {
		// Each value is sent as it stands; nothing is checked for being empty.
		Map<String, String> params = new HashMap<>();
		params.put("content", content);
		params.put("delivery_id", deliveryId);
		params.put("imgs", imgs);
		return params;
	}
	
	/**
	 * The public fields can also be assigned directly; this just sets all three at once.
	 */
	public void setShowContent(String content, String deliveryId, String imgs){
		this.content = content;
		this.deliveryId = deliveryId;
		this.imgs = imgs;
	}
	
	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		// The data is passed through without parsing.
		listener.onDataSuccess(response.data);
	}


}
