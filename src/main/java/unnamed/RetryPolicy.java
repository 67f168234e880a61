/*
 * A pure contract: the implementation keeps the attempt count and the timeout, and retry either
 * advances them or rethrows the error to stop.
 */
package unnamed;

import com.valrevel.win.flash.net.volley.VolleyError;

/**
 * Timeout and retry rule of one request (see DefaultRetryPolicy); BaseApiRequest hands it to Volley.
 */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    /**
     * Prepares the next attempt, or throws the error when no attempt is left.
     */
    void retry(VolleyError error) throws VolleyError;
}
