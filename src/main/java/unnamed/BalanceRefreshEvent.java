package unnamed;

/**
 * Posted after a payment used the balance; the buy-coin detail screen closes on it.
 */
public class BalanceRefreshEvent {
}
