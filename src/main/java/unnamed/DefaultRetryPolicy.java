package unnamed;

import com.valrevel.win.flash.net.volley.VolleyError;

/**
 * Timeout and retry count change with each retry call, so sharing one instance between requests
 * would carry that state over.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    /**
     * The current timeout in milliseconds.
     */
    private int currentTimeoutMs;

    /**
     * The current retry count.
     */
    private int retryCount;

    /**
     * The maximum number of retries.
     */
    private final int maxRetries;

    /**
     * The backoff multiplier for the policy.
     */
    private final float backoffMultiplier;

    /**
     * The default timeout in milliseconds
     */
    public static final int DEFAULT_TIMEOUT_MS = 25 * 1000;

    /**
     * The default number of retries
     */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /**
     * The default backoff multiplier
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;


    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        // With the defaults (25000 ms, 0 retries, multiplier 1), the first retry call throws, so a
        // request gets a single attempt.
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeoutMs  The initial timeout for the policy.
     * @param maxNumRetries     The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Returns the backoff multiplier for the policy.
     */
    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        // Compound assignment truncates the float product back to int. With multiplier 1, 25000
        // becomes 50000, then 100000. The timeout grows even on the call that then throws.
        currentTimeoutMs += (currentTimeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // The check is inclusive: maxRetries 2 allows two retries, and the third call to retry
        // throws.
        return retryCount <= maxRetries;
    }
}
