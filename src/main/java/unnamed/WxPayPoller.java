/*
 * Spins without sleeping until the pay screen is showing or five minutes have passed since
 * startTime. On timeout it runs WxPayTimeoutTask on the UI thread and stops. If the pay screen
 * appears first, it just returns.
 */
package unnamed;

import com.ipaynow.plugin.inner_plugin.wechatpg.activity.WXPayActivity;

import java.util.Date;

/**
 * 微信APP支付轮询类
 */
public final class WxPayPoller implements Runnable {

    final WXPayActivity activity;
    private final Date startTime;

    public WxPayPoller(WXPayActivity activity, Date startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        boolean flag = true;
        while (flag) {
            // 当前时间
            Date date = new Date(System.currentTimeMillis());

            // 5 * 60 * 1000 = 300000 ms, measured from the startTime passed in, not from when run
            // began.
            long delay = 5 * 60 * 1000;
            if (date.getTime() - startTime.getTime() >= delay) {
                activity.runOnUiThread(new WxPayTimeoutTask(this));
                break;
            }

            //判断是否在微信APP支付页面
            if (WXPayActivity.isWeChatPayShowing(activity)) {
                break;
            }
        }
    }
}
