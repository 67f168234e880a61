/*
 * Asks the system Wi-Fi service for the current WifiInfo on every call. getMacAddress reads it
 * directly, while the BSSID is read only by fetchBssid and cached for getBssid, so getBssid
 * returns whatever the last fetch saw.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The Wi-Fi adapter's MAC address and the connected access point's BSSID.
 */
public class WifiIdentifier {

    private static String bssid;

    private static WifiInfo connectionInfo() {
        WifiManager manager = (WifiManager) AndroidContext.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    public static String getMacAddress() {
        WifiInfo info = connectionInfo();
        // An empty string, not null, when the Wi-Fi service or its connection info is unavailable.
        return info == null ? "" : info.getMacAddress();
    }

    public static void fetchBssid() {
        WifiInfo info = connectionInfo();
        bssid = info == null ? null : info.getBSSID();
    }

    /**
     * Null until fetchBssid has run, or when the last fetch found no Wi-Fi service.
     */
    public static String getBssid() {
        return bssid;
    }
}
