/*
 * Re-reads network state through NetworkStateMonitor.refresh on every connectivity broadcast.
 */
package unnamed;

/**
 * @see NetworkReceiver
 */
final class DefaultNetworkReceiver extends NetworkReceiver {

    @Override
    public void onConnectivityChanged() {
        NetworkStateMonitor.refresh();
    }
}
