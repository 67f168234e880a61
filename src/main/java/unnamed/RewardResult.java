/*
 * Plain holder of one order id string, with no behaviour.
 */
package unnamed;

public class RewardResult {

    public String order_id;
}
