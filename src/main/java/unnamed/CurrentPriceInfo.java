/*
 * Live price snapshot for one period: status, current price, countdown, lock state and latest
 * bidder details.
 */
package unnamed;

public class CurrentPriceInfo {

    public String id;
    public String period_status;
    public String current_price;
    public String countdown;
    public String lock_user_count;
    public int lock_status;
    public String latest_bid_avatar;
    public String latest_bid_nickname;
    public String latest_bid_user_id;
}
