/*
 * Checks whether the notify page is still showing an expected URL. It logs the expected URL with
 * the page's current URL, load flag and output. If the current URL still equals the expected one,
 * it runs UrlTimeoutAction on the UI thread to fail and close the page.
 */
package unnamed;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

/**
 * 地址检查任务
 */
final class UrlCheckTask implements Runnable {

    final WeChatNotifyClient owner;
    private final String expectedUrl;

    UrlCheckTask(WeChatNotifyClient owner, String urlCheck) {
        this.owner = owner;
        this.expectedUrl = urlCheck;
    }

    @Override
    public final void run() {
        PayLogger.info("" + expectedUrl + "       /n" + " currentUrl = " + WeChatNotifyActivity.getCurrentUrl(owner.activity) + " /n" + "loadFlag = " + WeChatNotifyActivity.getLoadFlag(owner.activity) + "/n" + " output = " + WeChatNotifyActivity.getOutput(owner.activity));
        // Calling equals on expectedUrl means a null current URL simply does not match.
        if (expectedUrl.equals(WeChatNotifyActivity.getCurrentUrl(owner.activity))) {
            PayLogger.info("");
            owner.activity.runOnUiThread(new UrlTimeoutAction(this));
        }
    }
}
