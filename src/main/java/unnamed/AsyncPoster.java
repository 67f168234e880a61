/*
 * Hands each event to the bus executor as its own task: enqueue wraps the subscription and event
 * in a pending post, queues it, and submits this runnable once for each post.
 */
package unnamed;

/**
 * Posts events in background.
 */
class AsyncPoster implements Runnable {

    private final EventBus eventBus;

    private final PendingPostQueue queue;

    AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription2 subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutor().execute(this);
    }

    @Override
    public void run() {
        // Each run takes exactly one post, matching the one execute per enqueue, so an empty queue
        // here means that pairing broke and is reported as an error.
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }

}
