/*
 * A static facade: i and info go to the callback's info channel, while d, debug and log all go to
 * its debug channel. No method here reaches onError.
 */
package unnamed;

/**
 * Log of the payment SDK code, written through AndroidLogger at the LogConfig level.
 */
public final class SdkLogger {
    /**
     * One shared logger, created when the class loads and used by every method.
     */
    private static final ResultCallback LOG = new AndroidLogger();

    public static void i(String tag, String message) {
        LOG.onSuccess(tag, message);
    }

    public static void info(String tag, String message) {
        LOG.onSuccess(tag, message);
    }

    public static void d(String tag, String message) {
        LOG.onFailure(tag, message);
    }

    public static void debug(String tag, String message) {
        LOG.onFailure(tag, message);
    }

    public static void log(String tag, String message) {
        LOG.onFailure(tag, message);
    }
}
