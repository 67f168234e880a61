/*
 * Session-start response that fills three optional parts from the reply's "Body" object: the pay
 * order info, the user and the client configuration. ABSIO.decodeSchema decodes each part into its
 * schema class, and the results are exposed both as public fields and through getters.
 */
package com.fentenix.alpha.interfaces.network.protocol.response;

import com.fentenix.alpha.interfaces.network.framwork.ABSIO;
import com.fentenix.alpha.interfaces.network.framwork.Response;
import com.fentenix.alpha.interfaces.network.protocol.schemas.ClientCfg_Schema;
import com.fentenix.alpha.interfaces.network.protocol.schemas.OrderInfo_Schema;
import com.fentenix.alpha.interfaces.network.protocol.schemas.User_Schema;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SdkLogger;

public class BegSessionRespone extends Response {
	private final String tag = BegSessionRespone.class.getSimpleName();
	public User_Schema userInfo;
	public OrderInfo_Schema payOrderinfo;
	public ClientCfg_Schema clientCfg;

	public ClientCfg_Schema getClientCfg() {
		return clientCfg;
	}

	public OrderInfo_Schema getPayOrderinfo() {
		return payOrderinfo;
	}

	public User_Schema getUserInfo() {
		return userInfo;
	}

	/**
	 * A null reply, or one without "Body", leaves all three fields unchanged. Each part missing
	 * from the body leaves its field as it was, which is null on a fresh instance.
	 */
	@Override
	public void bodyReadFrom(JSONObject obj) {
		try {
			if (obj != null && obj.has("Body")) {
				JSONObject bodyObj = obj.getJSONObject("Body");
				SdkLogger.d(tag, "body :" + bodyObj.toString());
				if (bodyObj != null) {
					if (bodyObj.has("PayOrderInfo")) {
						JSONObject payOrderinfoObj = bodyObj
								.getJSONObject("PayOrderInfo");
						payOrderinfo = (OrderInfo_Schema) ABSIO.decodeSchema(
								OrderInfo_Schema.class, payOrderinfoObj);
					}

					if (bodyObj.has("User")) {
						JSONObject userInfoObj = bodyObj.getJSONObject("User");
						userInfo = (User_Schema) ABSIO.decodeSchema(
								User_Schema.class, userInfoObj);
					}
					if (bodyObj.has("ClientCfg")) {
						JSONObject clientCfgObj = bodyObj
								.getJSONObject("ClientCfg");
						clientCfg = (ClientCfg_Schema) ABSIO.decodeSchema(
								ClientCfg_Schema.class, clientCfgObj);
					}
				}
			}

		} catch (JSONException e) {
			// A JSON error is only printed, so parts decoded before the failure stay set and later
			// ones stay unset.
			e.printStackTrace();
		}
	}
}
