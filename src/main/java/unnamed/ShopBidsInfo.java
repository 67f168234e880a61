/*
 * One shop-bids entry with title, return time, day count and amount strings.
 */
package unnamed;

public class ShopBidsInfo {

    public String title;
    public String return_time;
    public String over_time_day;
    public String shop_bids;
}
