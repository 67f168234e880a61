/*
 * One static instance owns a Volley queue that is created and started on the first add. Every
 * method is synchronized on the instance, so the queue is built at most once even with concurrent
 * adds. Responses are never cached, and the queue is not stopped here once started.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Owns the one Volley queue that every BaseApiRequest goes through. Requests are tagged with the
 * class name of the context that made them, so a screen can cancel its own.
 */
public class VolleyManager {

    private static final VolleyManager instance = new VolleyManager();

    private RequestQueue queue;

    private VolleyManager() {
    }

    public static VolleyManager getInstance() {
        return instance;
    }

    public synchronized void add(Context context, Request<?> request) {
        if (queue == null) {
            // Built by hand: Volley.newRequestQueue reaches for the Apache HttpClient, which the platform no longer has.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            // Started once here; no add can reach a half-built queue because creation and add
            // share the same lock.
            queue.start();
        }
        queue.add(request);
    }

    /**
     * Cancels only requests whose tag equals the given one; before the first add there is no queue
     * and the call does nothing.
     */
    public synchronized void cancelRequests(String tag) {
        if (queue != null) {
            queue.cancelAll(tag);
        }
    }

    public synchronized void cancelAllRequests() {
        if (queue != null) {
            // A filter that accepts every request, so all queued and in-flight requests are
            // cancelled regardless of tag.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }
}
