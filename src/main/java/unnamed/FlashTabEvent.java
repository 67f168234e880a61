/*
 * Event holding two public ints set together by the constructor, with no checks on their ranges.
 */
package unnamed;

/**
 * Asks the home page to switch to tabIndex; type is the empty list (1 bids, 2 favourites) the
 * request came from.
 */
public class FlashTabEvent {

    public int type;
    public int tabIndex;

    public FlashTabEvent(int type, int tabIndex) {
        this.type = type;
        this.tabIndex = tabIndex;
    }
}
