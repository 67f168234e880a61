// Stand-in for the ipaynow payment plugin's WeChat web-pay screen: WeChat can't be started, so it reports the launch failure and finishes at once.
package com.ipaynow.plugin.inner_plugin.wechatwp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

import java.util.Timer;

public class WeChatNotifyActivity extends Activity {
    public Handler handler = new Handler(Looper.getMainLooper());

    private String currentUrl;
    private boolean loadFlag;
    private String output;
    private WebView webView;
    private Timer timer;
    private boolean weChatStarted;
    private boolean stopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchFailure(this);
        ResponseParams response = new ResponseParams();
        response.respCode = CALLMHT_STATUS_CODE.CALL_MHT_FAIL.getCode();
        response.errorCode = IPAYNOW_ERROR_CODE.PE007.name();
        response.respMsg = IPAYNOW_ERROR_CODE.PE007.getErrorMsg();
        IpaynowPlugin.getInstance().reportResult(response);
    }

    public static String getCurrentUrl(WeChatNotifyActivity activity) {
        return activity.currentUrl;
    }

    public static boolean getLoadFlag(WeChatNotifyActivity activity) {
        return activity.loadFlag;
    }

    public static String getOutput(WeChatNotifyActivity activity) {
        return activity.output;
    }

    public static WebView getWebView(WeChatNotifyActivity activity) {
        return activity.webView;
    }

    public static Timer getTimer(WeChatNotifyActivity activity) {
        return activity.timer;
    }

    public static boolean isWeChatStarted(WeChatNotifyActivity activity) {
        return activity.weChatStarted;
    }

    public static void setWeChatStarted(WeChatNotifyActivity activity, boolean started) {
        activity.weChatStarted = started;
    }

    public static boolean isStopped(WeChatNotifyActivity activity) {
        return activity.stopped;
    }

    public static void handleWeChatStarted(WeChatNotifyActivity activity) {
        activity.weChatStarted = true;
        activity.closeLoading();
    }

    public static void handleLaunchFailure(WeChatNotifyActivity activity) {
        activity.closeLoading();
        finishPage(activity);
    }

    /** Stops the page's timer and closes it. */
    public static void finishPage(WeChatNotifyActivity activity) {
        activity.stopped = true;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.finish();
    }

    /** The stand-in shows no loading view, so there is nothing to close. */
    public void closeLoading() {
    }
}
