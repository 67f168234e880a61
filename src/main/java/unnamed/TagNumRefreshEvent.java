package unnamed;

/**
 * Asks the my-bids screen to reload its tab counts.
 */
public class TagNumRefreshEvent {
}
