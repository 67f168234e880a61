package unnamed;

import android.text.TextUtils;

/**
 * Where the ipaynow plugin sends its requests: system property "ipaynow_server_url", else the
 * preference "ipaynow_server_url", else DEFAULT_SERVER_URL (this machine, where no ipaynow server
 * runs).
 */
public final class PayUrls {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8090/ipaynow/";

    private static String getBaseUrl() {
        String url = System.getProperty("ipaynow_server_url");
        if (TextUtils.isEmpty(url)) {
            url = UserSession.getString("ipaynow_server_url");
        }
        return TextUtils.isEmpty(url) ? DEFAULT_SERVER_URL : url;
    }

    /** Order, voucher and query requests. */
    public static String getServerUrl() {
        return getBaseUrl() + "api";
    }

    /** The encrypted SK001 pay request. */
    public static String getSkUrl() {
        return getBaseUrl() + "sk001";
    }
}
