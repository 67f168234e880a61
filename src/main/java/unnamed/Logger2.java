/*
 * Gates all logging behind one static flag that starts false, so every method writes to Android's
 * Log only after some caller sets debugEnabled to true.
 */
package unnamed;

import android.util.Log;

public final class Logger2
{
    public static boolean debugEnabled;

    static {
        Logger2.debugEnabled = false;
    }

    public static void logError(final Class clazz, final String message) {
        if (Logger2.debugEnabled) {
            // The tag is the class's simple name, so an anonymous class produces an empty tag.
            Log.e(clazz.getSimpleName(), message);
        }
    }

    public static void logDebug(final String tag, final String message) {
        if (Logger2.debugEnabled) {
            Log.d(tag, message);
        }
    }

    private static void logDebugFor(final Class clazz, final String message) {
        if (Logger2.debugEnabled) {
            Log.d(clazz.getSimpleName(), message);
        }
    }

    public static void logErrorMessage(final String tag, final String message) {
        if (Logger2.debugEnabled) {
            Log.e(tag, message);
        }
    }
}
