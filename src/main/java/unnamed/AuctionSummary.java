/*
 * Flat string record summarising one auction entry: titles, user, cover and bid price.
 */
package unnamed;

public class AuctionSummary {
    public String id;
    public String short_title;
    public String title;
    public String nickname;
    public String avatar;
    public String img_cover;
    public String bids_price;
}
