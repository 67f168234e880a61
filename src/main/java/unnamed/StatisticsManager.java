/*
 * Writes one info line to SdkLogger per trace call, under a fixed tag. The line holds the event
 * id, the session key in brackets, then the params map's string form, or "null" when params is
 * null.
 */
package unnamed;

import java.util.Map;

/**
 * Event trace of the Payhub pay code (PayStatistics): written to the SDK log with its session key.
 */
public final class StatisticsManager {
    private static final String TAG = "PayStatistics";

    public static void trace(String eventId, String sessionKey, Map params) {
        SdkLogger.info(TAG, eventId + " [" + sessionKey + "] " + params);
    }
}
