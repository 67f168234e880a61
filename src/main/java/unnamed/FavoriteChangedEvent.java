/*
 * Event that copies one period id into both flashId and productId, so either field reads the same.
 */
package unnamed;

/**
 * Posted when a period was added to or removed from the favourites. Its receivers reload that
 * period by id, under either name.
 */
public class FavoriteChangedEvent {

    public String flashId;
    public String productId;

    public FavoriteChangedEvent(String periodId) {
        this.flashId = periodId;
        this.productId = periodId;
    }
}
