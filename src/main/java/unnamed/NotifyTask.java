/*
 * Posted by NetworkStateMonitor.refresh to deliver change callbacks on the main thread.
 */
package unnamed;

final class NotifyTask implements Runnable {
    @Override
    public void run() {
        NetworkStateMonitor.notifyListeners();
    }
}
