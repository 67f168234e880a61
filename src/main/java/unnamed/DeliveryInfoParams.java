/*
 * Field holder for the receiver info to submit; order_id ties it to an order, and the other fields
 * stay null unless set.
 */
package unnamed;

/**
 * Receiver info of an order (see DeliveryInfoRequest); mode is the chosen delivery mode.
 */
public class DeliveryInfoParams {

    public String order_id;
    public int mode;
    public String true_name;
    public String mobile_num;
    public String country;
    public String city;
    public String address;
    public String address_detail;
    public String apt;
    public String zip_code;
    public String remark;
    public String third_account;
    public String alipay_num;
    public String alipay_name;
}
