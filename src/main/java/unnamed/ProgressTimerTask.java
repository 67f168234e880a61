/*
 * Timer tick that checks whether the notify page's web view has finished loading. Each run posts a
 * ProgressSampler to record the current progress into the shared list, then reads the newest
 * recorded value. Below 100 it queues ProgressTimeoutAction on the UI thread and stops the
 * activity's timer; at exactly 100 it only stops the timer.
 */
package unnamed;

import com.ipaynow.plugin.inner_plugin.wechatwp.activity.WeChatNotifyActivity;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * 进度定时器任务
 */
final class ProgressTimerTask extends TimerTask {

    final WeChatNotifyClient owner;
    private final ArrayList progressValues;

    ProgressTimerTask(WeChatNotifyClient owner, ArrayList progressList) {
        this.owner = owner;
        this.progressValues = progressList;
    }

    @Override
    public final void run() {
        WeChatNotifyActivity.getWebView(owner.activity).post(new ProgressSampler(this, progressValues));
        // The sampler posted above has not run yet, so this reads the sample of an earlier tick.
        if (progressValues.isEmpty()) {
            // On the first tick no sample exists yet, so the decision waits for a later tick.
            return;
        }
        // Elements are boxed Integer values from getProgress, which run from 0 to 100.
        int latestValue = (Integer) progressValues.get(progressValues.size() - 1);
        // Example: a newest sample of 80 means the page was still loading at an earlier tick, so
        // the timeout path runs; 100 skips to the plain stop below.
        if (latestValue < 100) {
            owner.activity.runOnUiThread(new ProgressTimeoutAction(this));
            // cancel stops further ticks and purge removes cancelled tasks from the timer's queue;
            // the null check covers a missing timer.
            if (WeChatNotifyActivity.getTimer(owner.activity) != null) {
                WeChatNotifyActivity.getTimer(owner.activity).cancel();
                WeChatNotifyActivity.getTimer(owner.activity).purge();
            }
        }
        if (latestValue == 100 && WeChatNotifyActivity.getTimer(owner.activity) != null) {
            WeChatNotifyActivity.getTimer(owner.activity).cancel();
            WeChatNotifyActivity.getTimer(owner.activity).purge();
        }
    }
}
