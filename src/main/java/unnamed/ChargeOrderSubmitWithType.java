/*
 * Submits a charge order to the same path as ChargeOrderSubmit, but it always includes a
 * charge_type value. Its single setter fills every field that is sent and forces the discount flag
 * on, and the parsed ChargeOrderResult goes to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**充值单附加类型*/
public class ChargeOrderSubmitWithType extends BaseApiRequest<ChargeOrderResult> {

	// 充值金额
	private int amount;
	// 充值方式
	private int channel;
	// 是否折扣
	private int isDiscount;
	// 支付渠道
	private int payPlatform;

	/**
	 * This stays 0 until setChargeWithActivityType runs, and it is sent even then, so an unset
	 * instance still sends charge_type=0.
	 */
	private int chargeType;

	private String activityId;
	private String unused;

	public ChargeOrderSubmitWithType(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		return ServerConfig.getApiServerUrl();
	}

	@Override
	protected String getPath() {
		return "/usercharge/order/submit";
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("amount", String.valueOf(amount));
		params.put("channel", String.valueOf(channel));
		params.put("is_discount", String.valueOf(isDiscount));
		params.put("pay_platform", String.valueOf(payPlatform));
		params.put("charge_type", chargeType + "");
		// A null or empty activity id leaves the key out instead of sending an empty value.
		if (!TextUtils.isEmpty(activityId)) {
			params.put("activity_id",activityId);
		}
		return params;
	}

	/**
	 * The amount is truncated to an int, so 50.7f becomes 50, and isDiscount is always set to 1.
	 */
	public void setChargeWithActivityType(float amount, int channel, int payPlatform,
			String activityId,int chargeType) {
		this.amount = (int) amount;
		this.channel = channel;
		this.payPlatform = payPlatform;
		this.activityId = activityId;
		this.isDiscount = 1;
		this.chargeType = chargeType;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		ChargeOrderResult chargeOrderSubmit = JsonUtils.fromJson(response.data,
				ChargeOrderResult.class);
		listener.onDataSuccess(chargeOrderSubmit);
		// The raw payload is logged after the listener has been called, and only if parsing
		// succeeded.
		Logger.getInstance().error("devil",
				"rp=" + response.data);
	}

}
