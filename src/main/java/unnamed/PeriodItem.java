/*
 * One period item in a list. A type of -1, given only through the int constructor, marks the entry
 * that isMore reports.
 */
package unnamed;

public class PeriodItem {

    /**
     * Defaults to 0, so the no-argument constructor yields an ordinary item.
     */
    private int type = 0;
    public String img_cover;
    public String title;
    public String period_code;
    public String id;
    public String product_id;
    public String sell_price;
    public String bid_step;
    public String is_favorite;

    public PeriodItem() {
    }

    public PeriodItem(int type) {
        this.type = type;
    }

    public boolean isMore() {
        return this.type == -1;
    }
}
