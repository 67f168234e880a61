/*
 * Event object with a single public string field and no behaviour.
 */
package unnamed;

/**
 * Asks the buy-coin screen to use the shop bids of the product whose id is in params.
 */
public class UseShopBidsEvent {

    public String params;
}
