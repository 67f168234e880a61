package unnamed;

/**
 * Asks the my-bids screen to reload.
 */
public class RefreshEvent {
}
