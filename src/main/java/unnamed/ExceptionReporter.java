/*
 * Logs a throwable's whole stack trace as one error string through PayLogger.
 */
package unnamed;

import android.util.Log;

/**
 * Records an exception the ipaynow plugin code caught.
 */
public final class ExceptionReporter {

    public static void report(Throwable e) {
        PayLogger.error(Log.getStackTraceString(e));
    }
}
