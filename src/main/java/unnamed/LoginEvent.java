package unnamed;

/**
 * Posted after a login.
 */
public class LoginEvent {
}
