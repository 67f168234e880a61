/*
 * Lets worker code report progress text from any thread. Each updateStatus posts an
 * AsyncCallRunnable, built with this context and the text in a one-element array, to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The context an ipaynow plugin task runs in: its progress text reaches the receiver on the main
 * thread.
 */
public final class TaskContext {

    public interface StatusReceiver {
        void receive(String status);
    }

    final StatusReceiver receiver;
    /**
     * Bound to the main looper when the context is built, so posts run on the main thread
     * whichever thread made the context.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TaskContext(StatusReceiver receiver) {
        this.receiver = receiver;
    }

    public void updateStatus(String status) {
        mainHandler.post(new AsyncCallRunnable(this, new String[]{status}));
    }
}
