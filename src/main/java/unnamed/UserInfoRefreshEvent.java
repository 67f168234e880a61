package unnamed;

/**
 * Asks the personal info screen to reload the user's info.
 */
public class UserInfoRefreshEvent {
}
