/*
 * Ends the notify page after loading stalls. It reports failure code PE002 with its message,
 * closes the loading indicator, resets the shared pay state and finishes the page, in that order.
 * ProgressTimerTask runs it on the UI thread.
 */
package unnamed;

import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

final class ProgressTimeoutAction implements Runnable {

    final ProgressTimerTask task;

    ProgressTimeoutAction(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        PayResultDispatcher.getInstance().notifyFail(IPAYNOW_ERROR_CODE.PE002.name(), IPAYNOW_ERROR_CODE.PE002.getErrorMsg());
        task.owner.activity.closeLoading();
        PayState.getInstance().reset();
        WeChatNotifyActivity.finishPage(task.owner.activity);
    }
}
