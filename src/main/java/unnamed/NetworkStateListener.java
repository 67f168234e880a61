/*
 * Callback given the state before and after each detected network change.
 */
package unnamed;

public interface NetworkStateListener {

    public void onNetworkChanged(NetworkState previousState,
            NetworkState currentState);

}
