/*
 * Plain counters, one int field per bid order state, each starting at zero.
 */
package unnamed;

/**
 * Number of bid orders per state.
 */
public class BidOrderCount {

    public int ongoing;
    public int got;
    public int not_got;
    public int pay_pendding;
}
