/*
 * Sends statistics events through StatisticsManager.trace and tags each one with the current
 * session ID followed by a fixed suffix. newSession sets the session ID from the clock in
 * milliseconds, and reset clears it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PayStatistics {

    private static String sessionId;
    private static int counter = 0;

    public static void newSession() {
        sessionId = System.currentTimeMillis() + "";
    }

    public static void reportReturnCode(int code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code + "");
        report("weixinpay_return_code", params);
    }

    public static void report(String eventId, Map map) {
        StatisticsManager.trace(eventId, sessionId + "_0_27_1", map);
    }

    /**
     * session id 序号归零
     */
    public static void reset() {
        sessionId = "";
        counter = 0;
    }
}
