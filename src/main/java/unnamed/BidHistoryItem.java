/*
 * One past bid: product display fields, period code, end time, and the bidder's id, name, avatar
 * and price.
 */
package unnamed;

public class BidHistoryItem {

    public String id;
    public String product_id;
    public String img_cover;
    public String title;
    public String end_time;
    public String sell_price;
    public int bid_step;
    public String period_code;
    public String user_id;
    public String bid_price;
    public String nickname;
    public String avatar;
}
