package unnamed;

/**
 * Posted when a mobile number has been bound from an info-completion screen.
 */
public class MobileBoundEvent {
}
