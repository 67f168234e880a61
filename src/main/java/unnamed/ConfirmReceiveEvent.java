/*
 * Event object carrying only the id of the order to sign for.
 */
package unnamed;

/**
 * Asks the delivery screen to sign for the given order.
 */
public class ConfirmReceiveEvent {

    public String orderId;

    public ConfirmReceiveEvent(String orderId) {
        this.orderId = orderId;
    }
}
