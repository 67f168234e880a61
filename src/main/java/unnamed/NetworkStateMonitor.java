/*
 * Static hub for network state. refresh reads the active NetworkInfo, and updateState keeps the
 * current and previous NetworkState. When the state changes, refresh reads the carrier again,
 * calls SdkInitializer.initialize and posts a NotifyTask to the main looper, which calls every
 * live listener with the previous and current states. The class initializer takes a first reading
 * and registers a DefaultNetworkReceiver, whose broadcasts call refresh again. Listeners are held
 * weakly, so a listener is called only while something else still references it.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.fentenix.alpha.network.Carrier;
import com.fentenix.alpha.network.NetworkType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkStateMonitor {

    private static NetworkState currentState;
    private static NetworkState previousState;

    private static final NetworkReceiver signalReceiver = new DefaultNetworkReceiver();
    /**
     * Holds WeakReference entries. Cleared entries are skipped during notification but are not
     * removed from the list.
     */
    private static final List listeners = new ArrayList();
    private static Handler handler;
    private static Carrier carrierInfo = null;

    static {
        refresh();
        signalReceiver.register();
    }

    public static void addListener(NetworkStateListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference(listener));
        }
    }

    /**
     * Refreshes first, so a call can itself post a change notification. It returns false when no
     * state was ever recorded.
     */
    public static boolean isConnected() {
        refresh();
        return getCurrentState() != null ? getCurrentState().isConnected()
                : false;
    }

    protected static boolean updateState(NetworkState networkState) {
        boolean isChanged = false;
        synchronized (NetworkStateMonitor.class) {
            // The first recorded state always counts as a change; the equals test below then finds
            // it equal to itself.
            if (currentState == null) {
                previousState = currentState;
                currentState = networkState;
                isChanged = true;
            }
            if (!currentState.equals(networkState)) {
                previousState = currentState;
                currentState = networkState;
                isChanged = true;
            }
        }
        return isChanged;
    }

    public static NetworkType getNetworkType() {
        NetworkState c = getCurrentState();
        return c != null ? c.getType() : NetworkType.NONE;
    }

    /**
     * 获取当前手机运行商。
     */
    public static Carrier getCarrier() {
        try {
            synchronized (NetworkStateMonitor.class) {
                // Reads the IMSI again on every call and caches the carrier. Any exception,
                // including one from Carrier.fromImsi, yields Carrier.NONE.
                carrierInfo = Carrier.fromImsi(getSubscriberId());
                return carrierInfo;
            }
        } catch (Exception e) {
        }
        return Carrier.NONE;
    }

    public static String getSubscriberId() {
        String imsi = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext
                    .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, such as a missing service or permission, is logged and leaves imsi
            // null. The log records only whether an IMSI was found.
            imsi = telephonyManager.getSubscriberId();
            SdkLogger.debug("AAA", "imsi---:" + (imsi != null));
        } catch (Exception e) {
            SdkLogger.debug("AAA", "imsi===:" + e.toString());
        }
        return imsi;
    }

    /**
     * 判断当前的网络是否是wifi。
     */
    public static boolean isWifi() {
        return NetworkType.WIFI.equals(getNetworkType());
    }

    /**
     * 刷新网络状态。
     */
    @SuppressWarnings("deprecation")
    public static boolean refresh() {
        synchronized (NetworkStateMonitor.class) {
            boolean changed = false;
            NetworkInfo networkInfo = null;
            try {
                ConnectivityManager manager = (ConnectivityManager) AppContext
                        .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service returns before updateState, so both stored states
                // stay as they were.
                if (manager == null) {
                    return false;
                }
                // Swallowed failures leave networkInfo null, which fromNetworkInfo turns into the
                // empty state.
                networkInfo = manager.getActiveNetworkInfo();
            } catch (Error e) {
            } catch (Exception e) {
            }
            changed = updateState(NetworkState.fromNetworkInfo(networkInfo));
            if (changed) {
                getCarrier();
                SdkInitializer.initialize();
                // The handler is created lazily on the main looper, so every listener callback
                // runs on the main thread whichever thread refreshed.
                if (handler == null) {
                    handler = new Handler(AppContext.getInstance().getContext()
                            .getMainLooper());
                }
                handler.post(new NotifyTask());
            }
            return changed;
        }
    }

    public static NetworkState getCurrentState() {
        return currentState;
    }

    protected static NetworkState getPreviousState() {
        return previousState;
    }

    static void notifyListeners() {
        if (listeners != null) {
            synchronized (listeners) {
                Iterator iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    WeakReference reference = (WeakReference) iterator.next();
                    NetworkStateListener listener = (NetworkStateListener) reference.get();
                    if (listener != null) {
                        listener.onNetworkChanged(getPreviousState(), getCurrentState());
                    }
                }
            }
        }
    }

}
