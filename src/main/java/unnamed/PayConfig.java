/*
 * Holds a coin exchange rate as text and a list of PaymentChannel entries.
 */
package unnamed;

import java.util.List;

public class PayConfig {

    /**
     * Coins per currency unit.
     */
    public String money_xchange;
    public List<PaymentChannel> switch_pay;
}
