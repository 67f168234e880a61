/*
 * Delivers queued events one after another on a single executor task. enqueue starts this runnable
 * only when the running flag is clear, and run drains the queue until both a timed poll and a
 * locked recheck find it empty.
 */
package unnamed;

import android.util.Log;

/**
 * Posts events in background.
 */
final class BackgroundPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    /**
     * Set and cleared under the lock on this in enqueue and the empty check; volatile so the
     * unlocked reset in finally is seen by later enqueue calls.
     */
    private volatile boolean running;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription2 subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!running) {
                running = true;
                eventBus.getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            while(true) {
                PendingPost pendingPost = queue.poll(1000);
                if(pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if(pendingPost == null) {
                            running = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
            }
        } catch (InterruptedException e) {
            Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            running = false;
        }
    }

}
