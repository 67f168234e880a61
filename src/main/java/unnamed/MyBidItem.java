/*
 * List row for the user's bids or favorites. The private type is fixed in the constructor, and a
 * value of 1 or 2 marks the special rows reported by the two predicates.
 */
package unnamed;

public class MyBidItem {
    public String img_cover;
    public int bid_step;
    public int is_favorite;
    public String title;
    public String period_code;
    public String id;
    public String product_id;
    public String sell_price;

    private int type;

    public MyBidItem(int type){
        this.type = type;
    }

    public boolean isNoMyBiding(){
        return this.type == 1;
    }

    public boolean isNoMyFavorite(){
        return this.type == 2;
    }

    /**
     * Refreshes display fields from an AuctionDetail. bid_step and is_favorite must be integer
     * text, so "5" becomes 5, and anything else makes Integer.parseInt throw
     * NumberFormatException. id and type are left unchanged.
     */
    public void update(AuctionDetail detail){
        bid_step = Integer.parseInt(detail.bid_step);
        img_cover = detail.img_cover;
        is_favorite = Integer.parseInt(detail.is_favorite);
        period_code = detail.period_code;
        product_id = detail.product_id;
        sell_price = detail.sell_price;
        title = detail.title;
    }
}
