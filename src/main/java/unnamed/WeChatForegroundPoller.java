/*
 * Polls every 20 ms on the running thread until the app with the package com.tencent.mm is in the
 * foreground, writing each check into the activity's started flag. Once the flag is true it sends
 * message 0 to the activity's handler and the loop ends. A null or stopped activity, or an
 * interrupt, ends polling with no message sent.
 */
package unnamed;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

/**
 * 微信位于前台轮询类
 */
public final class WeChatForegroundPoller implements Runnable {

    final WeChatNotifyActivity activity;

    public WeChatForegroundPoller(WeChatNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (!WeChatNotifyActivity.isWeChatStarted(activity)) {
            if (activity == null || WeChatNotifyActivity.isStopped(activity)) {
                break;
            }
            // The flag is rewritten on each pass, so it holds the latest check when the loop
            // exits.
            WeChatNotifyActivity.setWeChatStarted(activity, AppStateUtils.isAppForeground(activity, "com.tencent.mm"));
            if (!WeChatNotifyActivity.isWeChatStarted(activity)) {
                try {
                    Thread.sleep(20L);
                } catch (InterruptedException e) {
                    break;
                }
            } else {
                // After this send the loop condition sees the flag set and exits, so message 0 is
                // sent once per run.
                activity.handler.sendEmptyMessage(0);
            }
        }
    }
}
