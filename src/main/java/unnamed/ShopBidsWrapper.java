/*
 * Combines one ShopBidsSummary with its list of ShopBidsInfo entries.
 */
package unnamed;

import java.util.List;

public class ShopBidsWrapper {

    public ShopBidsSummary shop_bids;
    public List<ShopBidsInfo> shop_bids_infos;

}
