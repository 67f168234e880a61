/*
 * Pairs a bid price string with the bidder's nickname.
 */
package unnamed;

public class BidPriceInfo {
    public String bid_price;
    public String bid_nickname;
}
