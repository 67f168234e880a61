/*
 * Fails the payment when the page stayed on the checked URL. It reports PE002 with an empty
 * message, closes the loading indicator, resets the shared pay state and finishes the notify page,
 * in that order.
 */
package unnamed;

import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

final class UrlTimeoutAction implements Runnable {

    final UrlCheckTask checker;

    UrlTimeoutAction(UrlCheckTask checker) {
        this.checker = checker;
    }

    @Override
    public final void run() {
        PayResultDispatcher.getInstance().notifyFail(IPAYNOW_ERROR_CODE.PE002.name(), "");
        checker.owner.activity.closeLoading();
        PayState.getInstance().reset();
        WeChatNotifyActivity.finishPage(checker.owner.activity);
    }
}
