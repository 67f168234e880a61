/*
 * Holds one global, mutable log level; warn writes through android.util.Log only when the level is
 * 3 or lower.
 */
package unnamed;

import android.util.Log;

/**
 * Level of the SDK log: 1 debug, 2 info, 3 warning, 4 error; a line is written when the level is
 * at most its own, so the default 4 writes errors only.
 */
public class LogConfig {
    public static int level = 4;

    public static void warn(String tag, String message) {
        if (level <= 3) Log.w(tag, message);
    }
}
