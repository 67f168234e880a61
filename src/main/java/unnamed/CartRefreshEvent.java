package unnamed;

/**
 * Asks the bid-order lists to reload.
 */
public class CartRefreshEvent {
}
