/*
 * Each new instance registers itself through the static addListener it inherits from
 * NetworkStateMonitor, which keeps only a weak reference. The callback body does nothing.
 */
package unnamed;

public class NetworkListener implements NetworkStateListener {

    private static final NetworkListener INSTANCE = new NetworkListener();
    private String name = null;

    public NetworkListener() {
        NetworkListeners.ListenerRegistry.addListener(this);
    }

    @Override
    public void onNetworkChanged(NetworkState previousState,
            NetworkState currentState) {
    }

}
