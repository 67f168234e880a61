/*
 * A notice record whose private type marks a placeholder entry. Constructed with -1, it reports
 * isNoData() as true; any other type gives false.
 */
package unnamed;

/**
 * An auction notice.
 */
public class AuctionInfo {

    public String id;
    public String title;
    public String short_title;
    public String auction_name;
    public String notice_date;

    private int type;

    public AuctionInfo(int type) {
        this.type = type;
    }

    public boolean isNoData() {
        return this.type == -1;
    }
}
