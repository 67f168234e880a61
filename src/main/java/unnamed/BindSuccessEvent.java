package unnamed;

/**
 * Posted when a mobile number has been bound.
 */
public class BindSuccessEvent {
}
