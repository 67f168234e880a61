/*
 * List row for auctions that can also stand for special rows. The private type is set only in the
 * constructor, and a value of 1 or 2 marks the rows reported by the two predicates.
 */
package unnamed;

import java.util.List;

public class AuctionItem {

    public String id;
    public String product_id;
    public String title;
    public String img_cover;
    public int bid_step;
    public String sell_price;
    public String period_code;
    public int is_favorite;
    public AuctioneerInfo auctioneer;
    public List<PeriodItem> period_arr;

    private int type;

    public AuctionItem(int type){
        this.type = type;
    }

    public boolean isNoMyBiding(){
        return this.type == 1;
    }

    public boolean isNoMyFavorite(){
        return this.type == 2;
    }

    /**
     * Copies seven display fields from item and does nothing when item is null. id, auctioneer,
     * period_arr and type keep their old values.
     */
    public void update(AuctionItem item){
        if(item != null){
            bid_step = item.bid_step;
            img_cover = item.img_cover;
            is_favorite = item.is_favorite;
            period_code = item.period_code;
            product_id = item.product_id;
            sell_price = item.sell_price;
            title = item.title;
        }
    }
}
