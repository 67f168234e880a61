// Stand-in for the Payhub pay framework's WeChat wap pay screen: the WeChat pay page can't be reached, so it answers cancelled and finishes at once, unless a test approved the next payment.
package com.fentenix.alpha.pay.channel.weixinpay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fentenix.alpha.interfaces.activity.BaseActivity;
import com.fentenix.alpha.interfaces.bean.PayInfoBean;

public class WeixinWapPayActivity extends BaseActivity {
    private static final String LOG_TAG = WeixinWapPayActivity.class.getSimpleName();
    /** Result code of a payment the user gave up. */
    public static final int CANCEL_CODE = -1;

    private static boolean approveNext;

    private PayInfoBean payInfo;
    private boolean payResult;
    private boolean weixinStarted;

    /** Test hook: the next payment answers paid. */
    public static synchronized void approveNext() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payInfo = (PayInfoBean) getIntent().getSerializableExtra(WeixinPayHandler.TAG);
        if (takeApproval() && payInfo != null) {
            payResult = true;
            WeixinPayHandler.mCallback.onPaySuccess(payInfo.getOrderID());
            finish();
        } else {
            finishActivity();
        }
    }

    public static boolean hasPayResult(WeixinWapPayActivity activity) {
        return activity.payResult;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void setWeixinStarted(WeixinWapPayActivity activity, boolean started) {
        activity.weixinStarted = started;
    }

    /** Hands the weixin:// link to WeChat; without WeChat the payment ends as given up. */
    public static void openWeixin(WeixinWapPayActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            activity.finishActivity();
        }
    }

    public static PayInfoBean getPayInfo(WeixinWapPayActivity activity) {
        return activity.payInfo;
    }

    /** Closes the screen; a payment with no result yet is reported as given up. */
    public void finishActivity() {
        if (!payResult) {
            payResult = true;
            if (WeixinPayHandler.mCallback != null) {
                WeixinPayHandler.mCallback.onPayCancel(CANCEL_CODE);
            }
        }
        finish();
    }
}
