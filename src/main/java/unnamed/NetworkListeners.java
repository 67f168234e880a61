/*
 * Only nests types that reach NetworkStateMonitor and SdkInitializer statics through inheritance.
 */
package unnamed;

public class NetworkListeners extends NetworkListener {

    public static class ListenerRegistry extends NetworkStateMonitor {
        public static class ConnectionInitializer extends SdkInitializer {}
    }

}
