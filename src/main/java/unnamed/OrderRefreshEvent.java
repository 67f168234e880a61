package unnamed;

/**
 * Posted when an order's delivery details were reloaded.
 */
public class OrderRefreshEvent {
}
