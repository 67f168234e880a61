/*
 * One bidder entry. bid_time is a long and every other field is a string.
 */
package unnamed;

public class BidderInfo {
    public String bid_type;
    // 头像
    public String avatar;
    public String user_id;
    // 昵称
    public String nickname;
    public String bid_price;
    public String area;
    public long bid_time;
}
