/*
 * A process-wide singleton that runs each request on a new background thread and posts the
 * resulting message back to the main looper. The handler is read once under the lock when a
 * request starts, so a later register call does not redirect a request already running. Status
 * lines from the task context only go to PayLogger.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;
import com.ipaynow.plugin.core.task.dto.TaskMessage;

/**
 * Runs the ipaynow plugin requests: each runs its service's task on a worker thread, and the
 * TaskMessage it ends with reaches the handler registered last, on the main thread.
 */
public final class RemoteServiceClient {
    private static final RemoteServiceClient INSTANCE = new RemoteServiceClient();

    /**
     * Bound to the main looper, so handle() always runs on the UI thread, whichever thread
     * finished the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TaskMessageHandler handler;

    public static RemoteServiceClient getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized with the snapshot in sendRequest; registering null stops replies to requests
     * sent afterwards.
     */
    public synchronized void register(TaskMessageHandler handler) {
        this.handler = handler;
    }

    public void sendRequest(final SERVICE_CODE serviceCode, final FUNCODE_CODE funcode, PayTransData transData,
            final String content) {
        final TaskMessageHandler target;
        // The snapshot is taken on the calling thread, before the worker thread starts.
        synchronized (this) {
            target = handler;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaskContext context = new TaskContext(new TaskContext.StatusReceiver() {
                    @Override
                    public void receive(String status) {
                        PayLogger.info(status);
                    }
                });
                // This is a blocking call on the worker thread; a null message is dropped without
                // notice.
                final TaskMessage message = ServiceFactory.create(context, serviceCode).execute(funcode, content);
                // Nothing is posted when no handler was registered at the time the request was
                // sent.
                if (target != null && message != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.handle(message);
                        }
                    });
                }
            }
        }, "ipaynow-request").start();
    }
}
