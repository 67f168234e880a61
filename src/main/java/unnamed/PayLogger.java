/*
 * Each method logs under one tag and checks the shared LogConfig.level before writing, except
 * error, which writes at every level. For example, level 2 shows info, warn and error but drops
 * debug.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the ipaynow plugin code, at the LogConfig level (1 debug, 2 info, 3 warning, 4 error).
 */
public final class PayLogger {
    private static final String TAG = "ipaynow";

    public static void debug(Object message) {
        // String.valueOf lets debug take any object, and it logs null as "null".
        if (LogConfig.level <= 1) Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        if (LogConfig.level <= 2) Log.i(TAG, message);
    }

    public static void warn(String message) {
        if (LogConfig.level <= 3) Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
