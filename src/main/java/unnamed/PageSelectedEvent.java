/*
 * Event that carries one int, assigned by the constructor and read through the public field.
 */
package unnamed;

/**
 * Posted when the my-bids pager shows page index (other than the last one).
 */
public class PageSelectedEvent {

    public int index;

    public PageSelectedEvent(int index) {
        this.index = index;
    }
}
