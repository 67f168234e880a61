/*
 * UnionPay channel. startPay records the order ID on the callback and opens UpPayResultActivity
 * with the pay info as an extra keyed by TAG. The callback is kept in the static mCallback, which
 * that activity reads when the payment returns, so a later startPay replaces it for any payment
 * still open.
 */
package com.fentenix.alpha.pay.channel.uppay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.fentenix.alpha.interfaces.PayChannelInterface;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;

import unnamed.SdkLogger;

public class UpPayHandler implements PayChannelInterface {

  public static final int HANDLER_MSG_ID = 10;
  public static final String UPPAY_MODEL = "00";
  public static final String TAG = UpPayHandler.class.getSimpleName();
  public static PayCallback mCallback;
  private PayInfoBean payInfo;

  @Override
  public void startPay(PayInfoBean payInfo, PayCallback callback, Activity activity) {
    this.payInfo = payInfo;
    mCallback = callback;
    callback.updateOrderID(this.payInfo.getOrderID());
    startUnionPay(activity);
  }

  private void startUnionPay(Activity activity) {
    // Only a non-empty pay parameter together with child channel 107 launches the activity;
    // anything else fails the order with code 20002.
    if (!TextUtils.isEmpty(payInfo.getPayParam()) && payInfo.getPayChannel_child() == 107) {
      SdkLogger.i(TAG, " ------------- 调用银联 ");
      try {
        Intent intent = new Intent(activity, UpPayResultActivity.class);
        intent.putExtra(TAG, payInfo);
        activity.startActivity(intent);
      } catch (ActivityNotFoundException ae) {
        // If no activity can handle the intent, the order fails with code 20001 and a message
        // telling the caller to check the manifest.
        mCallback.onOrderFail(payInfo.getOrderID(), 20001, "请检测AndroidManifest清单文件", null);
      }
    } else {
      mCallback.onOrderFail(payInfo.getOrderID(), 20002, "支付通道维护中，请使用其他方式支付", null);
    }
  }

}
