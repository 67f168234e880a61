/*
 * Flat record of one auction order joined with its period's live state: period and product fields,
 * bid and lock status codes, delivery and payment state, the latest bidder, and amounts spent or
 * returned. Status and type codes are ints, most amounts are strings, and two bid figures are
 * floats, so callers must parse the string amounts before doing arithmetic.
 */
package unnamed;

public class AuctionOrderInfo {

    public String id;
    public String period_id;
    // 期号
    public String period_code;
    // 期状态
    public int period_status;
    // 出价次数
    public String bid_times;
    public int bid_type;
    public int check_status;
    public int lock_status;
    public int lock_user_count;
    // 拍品ID
    public String product_id;
    public String product_type;
    // 封面
    public String img_cover;
    // 標題
    public String title;
    // 售價
    public String sell_price;
    public int bid_step;
    public String end_time;
    public String delivery_id;
    public String delivery_title;
    public int delivery_code;
    // 开奖状态
    public int result_status;
    public int pay_status;
    public int pay_product_type;
    public int order_type;
    public String num;
    public String order_time;
    public int show_confirm_trans;

    //现有价
    public String current_price;

    //倒计时
    public String countdown;

    public String settlement_bid_price;

    public String is_purchase_enable;

    public String nickname;

    //出价人
    public String latest_bid_nickname;

    //出价头像
    public String latest_bid_avatar;

    //出价者id
    public String latest_bid_user_id;

    //订单金额
    public String pay_price;

    public String pay_shop_bids;

    public String pay_integration;

    public String used_voucher_bids;

    public String return_real_bids;

    public String return_voucher_bids;

    /**
     * Java initialises this float and used_real_bids to 0.0 until they are assigned.
     */
    public float return_real_bids_percent;

    public float used_real_bids;

    public String return_shop_bids;

}
