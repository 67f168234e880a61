package unnamed;

/**
 * Posted by the last auctioneer row's check-more button.
 */
public class CheckMoreEvent {
}
