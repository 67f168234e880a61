// Stand-in for the Payhub pay framework's PayChannelInterface: one pay channel (Alipay, UnionPay, WeChat wap) that pays an order.
package com.fentenix.alpha.interfaces;

import android.app.Activity;

import com.fentenix.alpha.interfaces.bean.PayInfoBean;
import com.fentenix.alpha.interfaces.callback.PayCallback;

public interface PayChannelInterface {
    void startPay(PayInfoBean payInfo, PayCallback callback, Activity activity);
}
