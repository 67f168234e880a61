package unnamed;

/**
 * Asks the personal page to reload its message count.
 */
public class MessageRefreshEvent {
}
