/*
 * Summary totals for shop bids plus the related order's title and cover.
 */
package unnamed;

public class ShopBidsSummary {

    public String sum;
    public String count;
    public String order_id;
    public String title;
    public String img_cover;
}
