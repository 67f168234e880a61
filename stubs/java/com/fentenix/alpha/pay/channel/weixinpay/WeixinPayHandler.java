// Stand-in for the Payhub pay framework's WeChat wap pay channel: opens the wap pay screen, which reports to the static callback.
package com.fentenix.alpha.pay.channel.weixinpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.fentenix.alpha.interfaces.PayChannelInterface;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;

public class WeixinPayHandler implements PayChannelInterface {
    public static final String TAG = WeixinPayHandler.class.getSimpleName();
    /** The callback of the latest payment; the wap pay screen reports to it. */
    public static PayCallback mCallback;

    @Override
    public void startPay(PayInfoBean payInfo, PayCallback callback, Activity activity) {
        mCallback = callback;
        callback.updateOrderID(payInfo.getOrderID());
        if (TextUtils.isEmpty(payInfo.getPayParam())) {
            callback.onOrderFail(payInfo.getOrderID(), 20002, "支付通道维护中，请使用其他方式支付", null);
            return;
        }
        try {
            Intent intent = new Intent(activity, WeixinWapPayActivity.class);
            intent.putExtra(TAG, payInfo);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            callback.onOrderFail(payInfo.getOrderID(), 20001, "请检测AndroidManifest清单文件", null);
        }
    }
}
