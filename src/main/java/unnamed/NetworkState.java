/*
 * Snapshot of the active network built from Android's NetworkInfo. It holds the connected flag,
 * the APN name taken from the extra info, an AccessPoint derived from that name, and a NetworkType
 * class. fromNetworkInfo is the factory and returns one shared empty state for a null info. equals
 * compares only the connected flag, the type and the APN name, and NetworkStateMonitor relies on
 * it to decide whether anything changed.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fentenix.alpha.network.AccessPoint;
import com.fentenix.alpha.network.NetworkType;

public class NetworkState {

    private boolean connected = false;
    private String apnName = null;
    private NetworkType type = NetworkType.NONE;
    private AccessPoint accessPoint = AccessPoint.NONE;
    private NetworkInfo networkInfo;

    /**
     * Returned for every null NetworkInfo, so all such states are the same object and compare
     * equal.
     */
    private static final NetworkState EMPTY = new NetworkState(false, null,
            AccessPoint.NONE, NetworkType.NONE);

    private NetworkState() {
    }

    private NetworkState(boolean connected, String apnName,
            AccessPoint accessPoint, NetworkType type) {
        setConnected(connected);
        setApnName(apnName);
        setAccessPoint(accessPoint);
        setType(type);
    }

    public static NetworkState fromNetworkInfo(NetworkInfo networkInfo) {
        NetworkState state;
        if (networkInfo == null) {
            state = EMPTY;
        } else {
            state = new NetworkState();
            state.setConnected(networkInfo.isConnected());
            // The access point is looked up from getApnName, not the raw extra info, so a null
            // extra info is looked up as an empty string.
            state.setApnName(networkInfo.getExtraInfo());
            state.setAccessPoint(AccessPoint.fromApnName(state
                    .getApnName()));
            // All mobile connection types share one branch in which the subtype picks 3G or 2G.
            // Wi-Fi maps to WIFI, and any other type, such as Ethernet, maps to OTHERS.
            switch (networkInfo.getType()) {
            case (ConnectivityManager.TYPE_MOBILE):
            case (ConnectivityManager.TYPE_MOBILE_DUN):
            case (ConnectivityManager.TYPE_MOBILE_HIPRI):
            case (ConnectivityManager.TYPE_MOBILE_MMS):
            case (ConnectivityManager.TYPE_MOBILE_SUPL): {
                if (is3gSubtype(networkInfo.getSubtype())) {
                    state.setType(NetworkType.MOBILE_3G);
                } else {
                    state.setType(NetworkType.MOBILE_2G);
                }
                break;
            }
            case (ConnectivityManager.TYPE_WIFI):
                state.setType(NetworkType.WIFI);
                break;
            default:
                state.setType(NetworkType.OTHERS);
                break;
            }
            state.setNetworkInfo(networkInfo);
        }
        return state;
    }

    /**
     * Only the listed subtypes, LTE included, count as 3G. An unlisted subtype falls through the
     * switch and counts as not 3G, the same as GPRS, EDGE or unknown.
     */
    private static boolean is3gSubtype(int subtype) {
        boolean is3g = false;
        switch (subtype) {
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_LTE:
            is3g = true;
            break;
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
            is3g = false;
            break;
        }
        return is3g;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public void setType(NetworkType type) {
        this.type = type;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getApnName() {
        // Null is returned as an empty string so equals can compare names without a null check. A
        // null name and an empty name therefore compare equal.
        return apnName == null ? "" : apnName;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public NetworkType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        // networkInfo and accessPoint are left out, so states built from different NetworkInfo
        // objects are equal when the connected flag, type and APN name match.
        return ((NetworkState) o).isConnected() == isConnected()
                && ((NetworkState) o).getType().equals(getType())
                && ((NetworkState) o).getApnName().equals(getApnName());
    }

    @Override
    public String toString() {
        return "NetworkState [connected=" + connected + ", apnName=" + apnName
                + ", type=" + type + ", accessPoint=" + accessPoint + "]";
    }

}
