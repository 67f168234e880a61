/*
 * Reads the current load progress of the activity's web view and appends it to a list it shares
 * with ProgressTimerTask, which treats the last element as its newest sample.
 */
package unnamed;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

import java.util.ArrayList;

final class ProgressSampler implements Runnable {

    final ProgressTimerTask task;
    private final ArrayList progressValues;

    ProgressSampler(ProgressTimerTask task, ArrayList progressList) {
        this.task = task;
        this.progressValues = progressList;
    }

    @Override
    public final void run() {
        ArrayList list = this.progressValues;
        // ProgressTimerTask posts this runnable to the web view, so the read runs on that view's
        // thread.
        int progress = WeChatNotifyActivity.getWebView(task.owner.activity).getProgress();
        list.add(progress);
    }
}
