/*
 * Runs on the UI thread after the poller's five-minute limit: it reports the payment as cancelled,
 * resets the shared pay state and finishes the pay activity.
 */
package unnamed;

final class WxPayTimeoutTask implements Runnable {

    final WxPayPoller poller;

    WxPayTimeoutTask(WxPayPoller poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        PayResultDispatcher.getInstance().notifyCancel();
        PayState.getInstance().reset();
        poller.activity.finishPay();
    }
}
