/*
 * String-only record of a user's spending outcome on one period: payment status,
 * differential-purchase flags and amounts, returned and used bids, and the resulting order
 * reference.
 */
package unnamed;

public class ExpendedInfo {
    public String pay_status;
    public String need_to_bided_pay_price;
    // 是否允许折现
    public String is_buy_differential_able;
    // 是否需要支付差价
    public String need_to_bided_pay;
    public String buy_differential_money;

    public String return_bids;
    public String used_money;
    public String used_real_bids;
    public String used_voucher_bids;
    public String return_shop_bids;
    public String order_id;
    public String order_type;
}
