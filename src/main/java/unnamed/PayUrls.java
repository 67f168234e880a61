/*
 * Both URLs are the configured base with a fixed suffix appended, and the base is looked up again
 * on each call.
 */
package unnamed;

/**
 * Where the ipaynow plugin sends its requests: system property "ipaynow_server_url", else the
 * preference "ipaynow_server_url", else DEFAULT_SERVER_URL (this machine, where no ipaynow server
 * runs).
 */
public final class PayUrls {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090/ipaynow/";

    private static String getBaseUrl() {
        return ServerConfig.configuredUrl("ipaynow_server_url", DEFAULT_SERVER_URL);
    }

    /** Order, voucher and query requests. */
    public static String getServerUrl() {
        // Plain concatenation: the base must end with '/', since a base ending in "x" rather than
        // "x/" would give "xapi".
        return getBaseUrl() + "api";
    }

    /** The encrypted SK001 pay request. */
    public static String getSkUrl() {
        return getBaseUrl() + "sk001";
    }
}
