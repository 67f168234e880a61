/*
 * A lazily created, process-wide singleton wraps one Checker. The Checker queries
 * ConnectivityManager on every isConnected call, so the connection state is never cached.
 * getInstance is synchronized, so concurrent first calls still create only one instance; later
 * calls ignore their context argument.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the MOL requests whether the device has a network connection.
 */
public final class NetworkMonitor {
    private static NetworkMonitor instance;

    public final Checker checker;

    private NetworkMonitor(Context context) {
        // Keeps the application context rather than the caller's, so a short-lived Activity passed
        // in is not held by the static instance.
        checker = new Checker(context.getApplicationContext());
    }

    public static synchronized NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context);
        }
        return instance;
    }

    public static final class Checker {
        private final Context context;

        Checker(Context context) {
            this.context = context;
        }

        public boolean isConnected() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service and no active network both count as disconnected.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
    }
}
