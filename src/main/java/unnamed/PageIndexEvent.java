package unnamed;

/**
 * Posted when the my-bids pager shows page index.
 */
public class PageIndexEvent {

    public int index;

    public PageIndexEvent(int index) {
        this.index = index;
    }
}
