/*
 * Pairs an AuctionDetail with its ExpendedInfo in one object.
 */
package unnamed;

public class DetailExpended {
    public AuctionDetail detail;
    public ExpendedInfo expended;
}
