// Stand-in for the Udesk customer-chat SDK's UdeskBaseInfo: the account settings and this user's chat token (empty until set).
package cn.udesk.config;

public class UdeskBaseInfo {
    public static String domain = "";
    public static String App_Key = "";
    public static String App_Id = "";
    public static String sdkToken = "";
    public static String registerId = "";
}
