/*
 * Static shortcut that hands each tag and message to Logger's shared instance.
 */
package unnamed;

/**
 * Debug lines, written through the app's Logger.
 */
public class DebugLog {

    public static void debug(String tag, String msg) {
        Logger.getInstance().debug(tag, msg);
    }
}
