/*
 * Order response that logs the full reply and keeps the "PayOrderInfo" object found under "Body",
 * decoded by ABSIO.decodeSchema into an OrderInfo_Schema.
 */
package com.fentenix.alpha.interfaces.network.protocol.response;

import com.fentenix.alpha.interfaces.network.framwork.ABSIO;
import com.fentenix.alpha.interfaces.network.framwork.Response;
import com.fentenix.alpha.interfaces.network.protocol.schemas.OrderInfo_Schema;

import org.json.JSONObject;

import unnamed.SdkLogger;

public class OrderRsp extends Response {
	private final String tag = OrderRsp.class.getSimpleName();
	private OrderInfo_Schema orderInfo;

	public OrderInfo_Schema getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo_Schema orderInfo) {
		this.orderInfo = orderInfo;
	}

	@Override
	public void bodyReadFrom(JSONObject obj) {
		if (obj != null) {
			SdkLogger.d(tag, "json :" + obj.toString());
		}
		try {
			// Without "Body" or "PayOrderInfo" the stored order info stays as it was, which is
			// null unless setOrderInfo was called.
			if (obj != null && obj.has("Body")) {
				JSONObject bodyObj = obj.getJSONObject("Body");
				if (bodyObj.has("PayOrderInfo")) {
					JSONObject orderInfoObj = bodyObj
							.getJSONObject("PayOrderInfo");
					this.setOrderInfo((OrderInfo_Schema) ABSIO.decodeSchema(
							OrderInfo_Schema.class, orderInfoObj));
				}
			}

		} catch (Exception e) {
			// Any exception, not only JSON errors, is printed and swallowed, and the order info is
			// left unchanged.
			e.printStackTrace();
		}
	}
}
