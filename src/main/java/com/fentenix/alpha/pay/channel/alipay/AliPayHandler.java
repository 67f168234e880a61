/*
 * Alipay channel. startPay saves the pay info, callback and activity on the instance, then starts
 * an AliPayTask with the pay parameter. This instance is passed to both AliPayTask and the
 * AliPayResultHandler built in the constructor, and the static getters let code holding it read
 * the saved values, which stay null until startPay runs.
 */
package com.fentenix.alpha.pay.channel.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.fentenix.alpha.interfaces.PayChannelInterface;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;

import unnamed.AliPayResultHandler;
import unnamed.AliPayTask;
import unnamed.SdkLogger;

@SuppressLint("HandlerLeak")
public class AliPayHandler implements PayChannelInterface {
  public static final String TAG = AliPayHandler.class.getSimpleName();
  private Handler handler;
  private PayInfoBean payInfo;
  private PayCallback payCallback;
  private Activity activity;

  public AliPayHandler() {
    handler = new AliPayResultHandler(this);
  }

  @Override
  public void startPay(PayInfoBean payInfoBean, PayCallback callback, Activity act) {
    SdkLogger.i(TAG, "----- ------alipay   start-------------");
    payInfo = payInfoBean;
    payCallback = callback;
    activity = act;

    // An empty or null pay parameter fails the order at once with code 20002 and a
    // channel-under-maintenance message, and no task is started.
    if (!TextUtils.isEmpty(payInfo.getPayParam())) {
      startAlipayTask(payInfo.getPayParam());
    } else {
      payCallback.onOrderFail(payInfo.getOrderID(), 20002, "支付通道维护中，请使用其他方式支付", null);
    }
  }

  private void startAlipayTask(String payInfo) {
    AliPayTask aliTask = new AliPayTask(this, payInfo);
    aliTask.start();
  }

  public static PayInfoBean getPayInfo(AliPayHandler handler) {
    return handler.payInfo;
  }

  public static PayCallback getPayCallback(AliPayHandler handler) {
    return handler.payCallback;
  }

  public static Activity getActivity(AliPayHandler handler) {
    return handler.activity;
  }

  public static Handler getHandler(AliPayHandler handler) {
    return handler.handler;
  }
}
