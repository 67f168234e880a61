/*
 * Plain holder of a withdrawal's id, amounts, payment days and PayPal account.
 */
package unnamed;

public class WithdrawDetail {

    public int withdraw_id;
    public int withdraw_amount;
    public int total_amount;
    public int remain_amount;
    public String payment_days;
    public String paypal_account;
}
