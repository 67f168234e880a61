/*
 * Has the same receiver fields as AddressEditEvent but no mode or order data. AddressEntity.update
 * merges its non-null fields, putting thirdAccount into qq_num.
 */
package unnamed;

/**
 * Receiver info entered for the order being paid ("perfect_order"); only the fields the sending
 * screen fills are set.
 */
public class AddressUpdateEvent {

    public String trueName;
    public String mobileNum;
    public String thirdAccount;
    public String alipayNum;
    public String alipayName;
    public String country;
    public String city;
    public String address;
    public String addressDetail;
    public String apt;
    public String zipCode;
    public String remark;
}
