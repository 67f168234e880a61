/*
 * Holds the payment form as public fields that callers fill in one by one; the strings start null
 * and the int flags start at 0.
 */
package unnamed;

/**
 * The fields of an order payment (see PaySubmitRequest).
 */
public class PayRequestParams {

    public String order_id;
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
    public int is_balance;
    public int mode;
    public int channel;
    public int pay_platform;
    public String pay_real_bids;
    public String is_discount;

    /**
     * Returns a new, empty instance on each call, so callers never share one set of params.
     */
    public static PayRequestParams getDefault() {
        return new PayRequestParams();
    }
}
