/*
 * Provides an empty static hook: calling initialize here has no effect.
 */
package unnamed;

/**
 * Runs the SDK's start-up work again when the network comes back (NetworkStateMonitor); subclasses name
 * the part they start. The SDK starts nothing else here.
 */
public class SdkInitializer {

    public static void initialize() {
    }
}
