/*
 * Reports a recharge back to the server. setPayInfo stores platform, channel and number, and
 * getParams sends them as pay_platform, pay_channel and number. The raw response data string goes
 * to the listener unparsed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChargeFeedbackRequest extends BaseApiRequest<String> {

	/**
	 * 支付方式
	 */
	private String payPlatform;
	/**
	 * 渠道编号
	 */
	private String payChannel;
	/**
	 * 充值提交的Number值
	 */
	private String payNumber;

	/**
	 * @param context
	 *            上下文环境
	 */
	public ChargeFeedbackRequest(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getServerUrl();
	}

	@Override
	protected String getPath() {
		return "/userexp/charge/feedback";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		// All three keys are put even if setPayInfo was never called, in which case each value is
		// null.
		params.put("pay_platform", payPlatform);
		params.put("pay_channel", payChannel);
		params.put("number", payNumber);
		return params;
	}

	/**
	 * 设置充值反馈参数
	 * 
	 * @param pay_channel
	 * @param pay_platform
	 * @param payNumber
	 */
	public void setPayInfo(String pay_channel, String pay_platform, String payNumber) {
		// The parameter order is channel first, then platform, the reverse of the field order, so
		// callers must pass them in that order.
		this.payPlatform = pay_platform;
		this.payChannel = pay_channel;
		this.payNumber = payNumber;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		listener.onDataSuccess(response.data);
	}

}
