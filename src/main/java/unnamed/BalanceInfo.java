/*
 * Holds the balance as text, exactly as received, not as a number.
 */
package unnamed;

public class BalanceInfo {

    public String balance;
}
