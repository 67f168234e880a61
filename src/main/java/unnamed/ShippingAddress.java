/*
 * Delivery address record for an order: recipient name, phone, address parts, payout account
 * fields and a remark, all held as strings.
 */
package unnamed;

public class ShippingAddress {

    public String alipay_name;
    public String order_id;
    public String address_detail;
    public String mobile_num;
    public String true_name;
    public String address_street;
    public String alipay_num;
    public String third_account;
    public String remark;
    public String address;

}
