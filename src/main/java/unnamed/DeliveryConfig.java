/*
 * Public fields with no logic, grouped into order, product, receiver and express parts. Amounts
 * and times are strings, and types and flags are ints.
 */
package unnamed;

/**
 * The order part of a delivery or payment detail.
 */
public class DeliveryConfig {

    public String order_id;
    public int order_type;
    public String order_pay_price;
    public String order_pay_real_price;
    public String pay_shop_bids;
    public String pay_integration;
    public String integration;
    public String deal_time;
    public String delivery_id;

    public int product_type;
    public String product_title;
    public String product_img_cover;
    public String product_price;
    public int scale_alipay;

    /**
     * The receiver fields match DeliveryInfoParams one for one, except that its remark is named
     * address_remark here.
     */
    public String true_name;
    public String mobile_num;
    public String country;
    public String city;
    public String address;
    public String address_detail;
    public String apt;
    public String zip_code;
    public String address_remark;
    public String third_account;
    public String alipay_num;
    public String alipay_name;

    public String express_company;
    public String express_code;
    public String virtual_remark;
    public String virtual_copy;
}
