/*
 * Event that holds one public count field, which is 0 until assigned.
 */
package unnamed;

/**
 * Number of orders whose bids can be returned at once.
 */
public class OneKeyBackCountEvent {

    public int count;
}
