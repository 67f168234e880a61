/*
 * toModel turns a record into a HomeListItem. A type of 1 gives an empty HomeListItem(2); any
 * other type gives a HomeListItem(3) that carries all six deal fields.
 */
package unnamed;

/**
 * A past deal of the same product.
 */
public class OfferRecord {

    public String id;
    public String end_time;
    public String avatar;
    public String nickname;
    public String sell_price;
    public String bid_price;

    /**
     * 1 stands for "no past deals".
     */
    private int type;

    public OfferRecord(int type) {
        this.type = type;
    }

    public HomeListItem toModel() {
        HomeListItem item;
        // Only type 1 skips the copy, so that record's fields are ignored even when they are set.
        if (type == 1) {
            item = new HomeListItem(2);
        } else {
            item = new HomeListItem(3);
            item.id = this.id;
            item.end_time = this.end_time;
            item.avatar = this.avatar;
            item.nickname = this.nickname;
            item.sell_price = this.sell_price;
            item.bid_price = this.bid_price;
        }
        return item;
    }
}
