/*
 * Builds a charge order submission to the API server URL and passes the listener the
 * ChargeOrderResult parsed from the reply. One of three setters fills the amount, channel,
 * platform and discount fields, and may add an activity id or one extra key and value pair;
 * getParams then turns all of them into strings. The setters never clear each other's fields, so a
 * reused instance keeps earlier optional values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChargeOrderSubmit extends BaseApiRequest<ChargeOrderResult> {

	// 充值金额
	private int amount;
	// 充值方式
	private int channel;
	// 是否折扣
	private int isDiscount;
	// 支付渠道
	private int payPlatform;

	/**
	 * Sent only when it is non-empty; only setChargeWithActivity sets it.
	 */
	private String activityId;
	/**
	 * A caller-chosen parameter name, sent only when it is non-null, with paramValue as its value.
	 */
	private String paramKey;
	private int paramValue;

	public ChargeOrderSubmit(Context context) {
		super(context, 1);
	}

	@Override
	protected String getBaseUrl() {
		// This request targets getApiServerUrl, while most requests here use getServerUrl.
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
		// Example: setChargeWithType(..., "x", 3) adds the entry x=3, and a null key adds nothing,
		// so paramValue alone is never sent.
		if (paramKey != null) {
			params.put(paramKey,paramValue+"");
		}
		if (!TextUtils.isEmpty(activityId)) {
			params.put("activity_id",activityId);
		}
		return params;
	}

	/**
	 * The float amount is truncated toward zero, so 9.99f is sent as "9". Here the caller supplies
	 * isDiscount, while the two other setters force it to 1.
	 */
	public void setChargeAmount(float amount, int channel, int payPlatform, int isDiscount) {
		this.amount = (int) amount;
		this.channel = channel;
		this.isDiscount = isDiscount;
		this.payPlatform = payPlatform;
	}

	/**
	 * isDiscount is set to 1 whatever the caller wants. paramKey from an earlier setChargeWithType
	 * call is kept and is still sent.
	 */
	public void setChargeWithActivity(float amount, int channel, int payPlatform,
			String activityId) {
		this.amount = (int) amount;
		this.channel = channel;
		this.payPlatform = payPlatform;
		this.activityId = activityId;
		this.isDiscount = 1;
	}

	@Override
	protected void parseResponse(ApiResponse response) throws JSONException {
		ChargeOrderResult chargeOrderSubmit = JsonUtils.fromJson(response.data,
				ChargeOrderResult.class);
		listener.onDataSuccess(chargeOrderSubmit);
		// The raw data is logged at error level only after the listener has run, so an exception
		// thrown by fromJson or by the listener skips this log.
		Logger.getInstance().error("devil",
				"rp=" + response.data);
	}

	/**
	 * Like setChargeWithActivity, it forces isDiscount to 1, but it adds the caller's key and
	 * value pair instead of an activity id.
	 */
	public void setChargeWithType(float amount, int channel, int payPlatform,
			String paramKey, int paramValue) {
		this.amount = (int) amount;
		this.channel = channel;
		this.payPlatform = payPlatform;
		this.isDiscount = 1;
		this.paramKey = paramKey;
		this.paramValue = paramValue;
	}

}
