package unnamed;

/**
 * Asks the personal page to reload the user's info.
 */
public class RefreshUserInfoEvent {
}
