package unnamed;

/**
 * Posted after a new user registered.
 */
public class RegisterEvent {
}
