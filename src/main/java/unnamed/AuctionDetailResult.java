/*
 * Groups bid records, price info, detail and expended info for one auction.
 */
package unnamed;

import java.util.List;

public class AuctionDetailResult {

    public List<BidRecordItem> bidRecords;
    public PriceInfo price;
    public AuctionDetail detail;
    public ExpendedInfo expended;
}
