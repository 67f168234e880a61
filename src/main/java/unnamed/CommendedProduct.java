/*
 * Plain holder of a product's ids, cover, price, bid step and favorite flag.
 */
package unnamed;

public class CommendedProduct {

    public String id;
    public String product_id;
    public String img_cover;
    public String sell_price;
    public int bid_step;
    public int is_favorite;
}
