package unnamed;

/**
 * Recharge notice for the web screen.
 */
public class RechargeEvent {
}
