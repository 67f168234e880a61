/*
 * Event object that carries one public order id, set once by its constructor.
 */
package unnamed;

/**
 * Asks the my-bids screen to confirm receipt of the given order.
 */
public class MyBidsConfirmReceiveEvent {

    public String orderId;

    public MyBidsConfirmReceiveEvent(String orderId) {
        this.orderId = orderId;
    }
}
