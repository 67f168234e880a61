/*
 * Event object carrying only the id of the order to cancel.
 */
package unnamed;

/**
 * Asks for the given order to be cancelled.
 */
public class CancelOrderEvent {

    public String orderId;

    public CancelOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
