/*
 * Price and counter snapshot for an auction. Its prices are strings, stepCount is an int, and it
 * also holds bidder, collect and onlooker counts.
 */
package unnamed;

public class PriceInfo {
  public String offerPrice;
  public String startPrice;
  public String minPrice;
  public String sellPrice;
  public int stepCount;
  public String maxPrice;
  public String totalPrice;
  public String currentPrice;
  public String bidder_count;
  public String collect_count;
  public String bid_no;
  public String avatar;
  public String onlookers_count;
  public String lockMessage;
}
