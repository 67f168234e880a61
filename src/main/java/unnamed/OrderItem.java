/*
 * Flat record of one order row: period and product display fields, delivery state, result and
 * payment status codes, and paid amounts. Status and type codes are ints while prices and bid
 * amounts stay strings, so callers must parse them before doing arithmetic.
 */
package unnamed;

public class OrderItem {
    // 周期ID
    public String period_id;
    // 周期编码
    public String period_code;
    public String product_type;
    // 封面图
    public String img_cover;
    // 拍品标题
    public String title;
    // 拍品售价
    public String sell_price;

    public String delivery_id;
    public int delivery_code;
    public String delivery_title;

    public String id;
    // 开奖状态
    public int result_status;
    public int order_type;

    public String num;

    public String order_time;

    public int pay_status;

    public String pay_shop_bids;

    public String pay_real_bids;

    //支付金额
    public String pay_price;

    public int bid_type;

    public String delivery_state;

    public String delivery_state_desc;

}
