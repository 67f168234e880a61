/*
 * Event that carries one int, assigned by the constructor and read through the public field.
 */
package unnamed;

/**
 * Posted when the my-bids pager shows a page; index is the order type of that page.
 */
public class PageIndexEvent {

    public int index;

    public PageIndexEvent(int index) {
        this.index = index;
    }
}
