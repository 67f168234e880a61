/*
 * Runs task.execute on a new thread named "swiftpass-task", then posts exactly one callback to the
 * main looper. A null result counts as failure even when no exception was thrown. An exception
 * with no message falls back to the FAILED text, so onError always gets non-null text. Nothing
 * here cancels or times out the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a SwiftPass request task on a worker thread and hands its outcome to the callback on the
 * main thread: onSuccess with a non-null result, onError when the task failed.
 */
final class TaskRunner {
    private static final String FAILED = "Request failed, please try again later.";

    static void run(final BaseTask task, final PayCallback2 callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                String error = null;
                try {
                    result = task.execute();
                } catch (Exception e) {
                    error = e.getMessage() == null ? FAILED : e.getMessage();
                }
                // Copied into finals because the inner Runnable can capture only effectively final
                // locals, and result and error are reassigned above.
                final Object taskResult = result;
                final String taskError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (taskResult != null) {
                            callback.onSuccess(taskResult);
                        } else {
                            // Covers both cases: an exception's message, or the FAILED text when
                            // execute simply returned null.
                            callback.onError(taskError != null ? taskError : FAILED);
                        }
                    }
                });
            }
        }, "swiftpass-task").start();
    }
}
