/*
 * Plain data holder with two public int counters and no behaviour.
 */
package unnamed;

/**
 * An automatic bid: bids ordered and bids still to place.
 */
public class ProxyInfo {

    public int bid_count;
    public int remain_count;
}
