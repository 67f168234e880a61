/*
 * Asks the server to send an SMS to a mobile number and passes the raw response data string to the
 * listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SendSms extends BaseApiRequest<String> {

	/**
	 * 手机号
	 */
	private String mobileNum;
	/**
	 * 短信类型
	 */
	private String smsType;

	public SendSms(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/user/mobile/send_sms";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		// Both values are added unconditionally, so they are null until setSmsParams has been
		// called.
		params.put("mobile_num", mobileNum);
		params.put("sms_type", smsType);
		return params;
	}

	/**
	 * Both arguments are stored as given, with no checking of format or emptiness.
	 */
	public void setSmsParams(String mobileNum, String smsType) {
		this.mobileNum = mobileNum;
		this.smsType = smsType;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}

}
