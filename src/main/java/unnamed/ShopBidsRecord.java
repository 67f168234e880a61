/*
 * One shop-bids history row with product display fields and expiry fields.
 */
package unnamed;

public class ShopBidsRecord {

    public String status;
    public String img_cover;
    public String title;
    public String product_id;
    public String bids;
    public String will_over_shop_bids;
    public String will_over_day;
    public String time;

    /**
     * Public flag that defaults to false. Callers set it directly.
     */
    public boolean isNull = false;

}
