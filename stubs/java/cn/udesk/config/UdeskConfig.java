// Stand-in for the Udesk customer-chat SDK's UdeskConfig (look of the chat screen).
package cn.udesk.config;

public class UdeskConfig {
    /** Drawable of the chat screen's back arrow. */
    public static int udeskbackArrowIconResId;
}
