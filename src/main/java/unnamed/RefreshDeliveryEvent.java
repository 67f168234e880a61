package unnamed;

/**
 * Asks the delivery screen to reload its details.
 */
public class RefreshDeliveryEvent {
}
