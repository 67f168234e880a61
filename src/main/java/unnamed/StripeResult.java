/*
 * Plain holder of the base, reward and pay amounts of a charge, all kept as strings.
 */
package unnamed;

public class StripeResult {

    public String charge_base_amount;
    public String charge_reward_amount;
    public String charge_pay_amount;
}
