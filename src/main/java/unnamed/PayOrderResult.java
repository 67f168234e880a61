/*
 * Holds three reply fields as strings, including the points flag and user tips.
 */
package unnamed;

public class PayOrderResult {

    public String pay_index;
    /**
     * "1" when the points cover the whole payment.
     */
    public String is_integration_enough;
    public String user_tips;
}
