/*
 * Resolves the server address from a system property, then a stored preference, then a built-in
 * default. From that address and the stored region it derives the currency and the page URLs. The
 * static block runs initRegion once when the class loads. The page URLs embed the server address
 * as it was at that moment, so a later change of server or region needs another initRegion call.
 * The upper-case fields are copies of lower-case ones, not links to them.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Where the server is, and the values that follow the user's region (stored by SetLocationActivity
 * under "userareakey20171020"; initRegion() applies it).
 */
public class ServerConfig {

    /**
     * The server when neither the system property nor the preference "server_url" names one.
     */
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";

    /**
     * initRegion reads the region from this preference key, so it must match the key the region is
     * saved under.
     */
    public static final String REGION_KEY = "userareakey20171020";

    public static String currencySymbol;
    /**
     * A copy of currencySymbol that only initRegion refreshes.
     */
    public static String CURRENCY_SYMBOL;
    public static String currencyCode;

    public static String termsUrl;
    public static String TERMS_URL;
    public static String USER_AGREEMENT_URL;
    public static String introductionUrl;
    public static String guideUrl;
    public static String linkUrl;

    /**
     * Storage bucket for uploaded avatars (PersonalInfoActivity).
     */
    public static String dealProfile = "example-bucket";

    /**
     * PayPal client id and environment. No client id is configured.
     */
    public static String merchantKey = "";
    public static String environment = "sandbox";

    static {
        // Runs when the class loads, so the currency and page fields are set before any other code
        // reads them.
        initRegion();
    }

    /**
     * The server: system property "server_url", else the preference "server_url", else
     * DEFAULT_SERVER_URL.
     */
    public static String getServerUrl() {
        return configuredUrl("server_url", DEFAULT_SERVER_URL);
    }

    /** The system property key, else the preference key, else fallback. */
    public static String configuredUrl(String key, String fallback) {
        String url = System.getProperty(key);
        if (TextUtils.isEmpty(url)) {
            url = UserSession.getString(key);
        }
        // Empty text counts as missing at both steps, so a blank preference also falls back to the
        // default.
        return TextUtils.isEmpty(url) ? fallback : url;
    }

    public static String getApiServerUrl() {
        return getServerUrl();
    }

    public static String getServerAddress() {
        return getServerUrl();
    }

    /**
     * Sets the currency and the region's pages from the stored region ("North America",
     * "Malaysia" or "Indonesian"; Malaysia when none is stored).
     */
    public static void initRegion() {
        // An unknown or missing region, including a null read, falls through to the Malaysia
        // branch.
        String region = UserSession.getString(REGION_KEY);
        String folder;
        if ("North America".equals(region)) {
            currencySymbol = "$";
            currencyCode = "USD";
            folder = "na";
        } else if ("Indonesian".equals(region)) {
            currencySymbol = "Rp";
            currencyCode = "IDR";
            folder = "id";
        } else {
            currencySymbol = "RM";
            currencyCode = "MYR";
            folder = "my";
        }
        CURRENCY_SYMBOL = currencySymbol;
        // Example: region "Indonesian" puts the pages under <server>/html/id, so termsUrl ends in
        // /html/id/terms.html.
        String pages = getServerUrl() + "/html/" + folder;
        termsUrl = pages + "/terms.html";
        // TERMS_URL and USER_AGREEMENT_URL both point to the same terms page.
        TERMS_URL = termsUrl;
        USER_AGREEMENT_URL = termsUrl;
        introductionUrl = pages + "/introduction.html";
        guideUrl = pages + "/guide.html";
        linkUrl = pages + "/download.html";
    }
}
