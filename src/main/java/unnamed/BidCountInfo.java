/*
 * Wraps a single integer bid count so it can be passed as one object.
 */
package unnamed;

public class BidCountInfo {
    // 出价数量
    public int bids;
}
