/*
 * Holds fixed page URLs, each built by appending a path under /html to the server URL. It also
 * holds a JSON fallback for the bottom tab bar.
 */
package unnamed;

/**
 * Fixed values of the app: the server's web pages and the default bottom tabs.
 */
public class AppConstants {

    /**
     * Web pages shown in WebViewActivity, on the server.
     */
    public static class HtmlUrls {
        /**
         * This is evaluated once, at class initialisation, so every URL below keeps the server URL
         * that was set at that moment. For a server URL S it is S followed by /html.
         */
        private static final String PAGES = ServerConfig.getServerUrl() + "/html";

        /**
         * Each constant is PAGES plus a page path. For example, ABOUT_US_URL is S followed by
         * /html/about_us.html.
         */
        public static final String CONFIRMATION_PAGE_URL = PAGES + "/confirmation.html";
        public static final String AUCTIONEER_PAGE_URL = PAGES + "/auctioneer.html";
        public static final String SHOP_COINS_PAGE_URL = PAGES + "/shop_coins.html";
        public static final String SERVICE_PAGE_URL = PAGES + "/service.html";
        public static final String POINTS_PAGE_URL = PAGES + "/points.html";
        public static final String BALANCE_PAGE_URL = PAGES + "/balance.html";
        public static final String AUCTION_NOTICE_PAGE_URL = PAGES + "/auction_notice.html";
        public static final String AUCTION_APPLY_PAGE_URL = PAGES + "/auction_apply.html";
        public static final String ABOUT_US_URL = PAGES + "/about_us.html";
        public static final String ABOUT_LOCK_URL = PAGES + "/about_lock.html";
    }

    /**
     * The tabs appear in the order of the array: Home, Categories, Latest, Recharge, Me. Each
     * function value names a fragment class by its fully qualified name, so renaming one of those
     * classes must be matched in this string.
     */
    public static class JsonConfig {
        /**
         * The bottom tabs when the server gave none ("main_navigation"): a list of ActionButton,
         * function = the tab's fragment class, img_click / img_unclick = server paths of its icons.
         */
        public static final String MAIN_MENU_JSON = "["
                + "{\"title\":\"Home\",\"function\":\"com.valrevel.win.flash.ui.fragment.HomeFragment\","
                + "\"img_click\":\"/images/tab_home_click.png\",\"img_unclick\":\"/images/tab_home_unclick.png\"},"
                + "{\"title\":\"Categories\",\"function\":\"com.valrevel.win.flash.ui.fragment.CategoryFragment\","
                + "\"img_click\":\"/images/tab_category_click.png\",\"img_unclick\":\"/images/tab_category_unclick.png\"},"
                + "{\"title\":\"Latest\",\"function\":\"com.valrevel.win.flash.ui.fragment.LatestTransactionFragment\","
                + "\"img_click\":\"/images/tab_latest_click.png\",\"img_unclick\":\"/images/tab_latest_unclick.png\"},"
                + "{\"title\":\"Recharge\",\"function\":\"com.valrevel.win.flash.ui.fragment.RechargeFragment\","
                + "\"img_click\":\"/images/tab_recharge_click.png\",\"img_unclick\":\"/images/tab_recharge_unclick.png\"},"
                + "{\"title\":\"Me\",\"function\":\"com.valrevel.win.flash.ui.fragment.PersonalFragment\","
                + "\"img_click\":\"/images/tab_personal_click.png\",\"img_unclick\":\"/images/tab_personal_unclick.png\"}"
                + "]";
    }
}
