/*
 * Flat string record of one bid in a period's history: bid number, price, time and the bidder's
 * identity fields.
 */
package unnamed;

public class BidRecordItem {
    public String period_status;
    public String bid_period_id;
    public String user_id;
    public String bid_no;
    public String bid_price;
    public String bid_time;
    public String bid_avatar;
    public String bid_nickname;

    public String china;
    public String avatar;
}
