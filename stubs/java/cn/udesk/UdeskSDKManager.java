// Stand-in for the Udesk customer-chat SDK's UdeskSDKManager: keeps the user and push settings in memory; entering the chat opens nothing, as no Udesk service is reachable.
package cn.udesk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class UdeskSDKManager {
    private static final String TAG = "UdeskSDKManager";
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String sdkToken;
    private Map<String, String> userInfo = new HashMap<String, String>();
    private String customerUrl;
    private String pushStatus;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfo(Context context, String sdkToken, Map<String, String> info) {
        this.sdkToken = sdkToken;
        this.userInfo = new HashMap<String, String>(info);
    }

    /** Sets the user's avatar URL. */
    public synchronized void setCustomerUrl(String url) {
        this.customerUrl = url;
    }

    /** Turns chat push "on" or "off" for this user and device. */
    public synchronized void setSdkPushStatus(String domain, String appKey, String sdkToken, String status,
            String registerId, String appId) {
        // Only status is kept; the real SDK sends it with the other arguments to the Udesk server.
        this.pushStatus = status;
    }

    public synchronized void entryChat(Context context) {
        Log.i(TAG, "customer chat asked for by " + userInfo.get("nick_name") + "; no chat service here");
    }
}
