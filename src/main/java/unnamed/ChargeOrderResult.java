/*
 * Plain holder of the submitted order's ids, amount and payment details, all kept as strings.
 */
package unnamed;

/**
 * A submitted recharge order and what the chosen pay platform needs to pay it.
 */
public class ChargeOrderResult {

    public String order_id;
    public String pay_amount;
    public String trans_id;
    public String wap_pay_url;
    public String random_aid;
    public String random_pid;
}
