/*
 * Declares the callbacks a caller implements to learn how the pre-order, payment and
 * payment-result query steps ended, each split into success and failure, plus hooks for the start
 * of each step.
 */
package com.fentenix.alpha.interfaces.callback;

import android.os.Handler;

import com.fentenix.alpha.interfaces.network.protocol.response.QueryRsp;

import unnamed.SdkLogger;

/**
 * 说明：接口回调类
 */
public abstract class PayhubCallback {
	private static final String TAG = "PayhubCallback";
	/**
	 * 预订单成功回调
	 */
	public abstract void onOrderSuccess(String orderID, String payChannelJson,
			Integer payTypeID);

	/**
	 * 预订单失败回调
	 */
	public abstract void onOrderFail(int resultCode, String resultInfo,
			Object... args);

	/**
	 * 支付成功回调
	 * */
	public abstract void onPaySuccess(String orderID, Integer payTypeID);

	/**
	 * 支付失败回调
	 * */
	public abstract void onPayFail(int resultCode, String pmsg);

	/**
	 * 查询成功回调
	 * */
	public abstract void onQueryPayResultSuccess(QueryRsp queryRsp);

	/**
	 * 查询失败回调
	 * */
	public abstract void onQueryPayResultFail(int retCode, String orderID,
			Object... args);

	/**
	 * Not abstract, so implementers may skip it; the default ignores the handler and only logs
	 * that the payment result must be handled in the upper-layer activity.
	 */
	public void onPay(Handler handler) {
		SdkLogger.i(TAG, "onPay(Handler),支付结果需要在上层activity处理");
	}

	public abstract void onPrePay();

	public abstract void onPreOrder();

	public abstract void onPreQueryPayResult();
}
