package unnamed;

/**
 * Asks the my-bids screen to confirm receipt of the given order.
 */
public class ConfirmReceiveEvent2 {

    public String orderId;

    public ConfirmReceiveEvent2(String orderId) {
        this.orderId = orderId;
    }
}
