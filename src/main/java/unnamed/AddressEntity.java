/*
 * Holds the saved receiver fields, named after the server's keys, and merges edits from either
 * event type into them. Both public update overloads funnel into one private method. That method
 * copies only non-null values, so a partial event never blanks a saved field.
 */
package unnamed;

/**
 * The user's saved receiver info.
 */
public class AddressEntity {

    public String true_name;
    public String mobile_num;
    public String country;
    public String city;
    public String address;
    public String address_detail;
    public String apt;
    public String zip_code;
    public String remark;
    /**
     * Filled from an event's thirdAccount field.
     */
    public String qq_num;
    public String alipay_num;
    public String alipay_name;
    /**
     * virtual_remark is not among the merged fields, so no update changes it.
     */
    public String virtual_remark;

    /**
     * For example, an event with only city set to "X" changes city and leaves every other field as
     * it was.
     */
    public void update(AddressEditEvent event) {
        update(event.trueName, event.mobileNum, event.thirdAccount, event.alipayNum, event.alipayName,
                event.country, event.city, event.address, event.addressDetail, event.apt, event.zipCode,
                event.remark);
    }

    public void update(AddressUpdateEvent event) {
        update(event.trueName, event.mobileNum, event.thirdAccount, event.alipayNum, event.alipayName,
                event.country, event.city, event.address, event.addressDetail, event.apt, event.zipCode,
                event.remark);
    }

    /**
     * Takes over the values the event carries; a null value keeps the current one.
     */
    private void update(String trueName, String mobileNum, String qqNum, String alipayNum, String alipayName,
                        String country, String city, String address, String addressDetail, String apt,
                        String zipCode, String remark) {
        // An empty string is not null, so it does overwrite the saved value; only null means "keep
        // the current value".
        if (trueName != null) true_name = trueName;
        if (mobileNum != null) mobile_num = mobileNum;
        if (qqNum != null) qq_num = qqNum;
        if (alipayNum != null) alipay_num = alipayNum;
        if (alipayName != null) alipay_name = alipayName;
        if (country != null) this.country = country;
        if (city != null) this.city = city;
        if (address != null) this.address = address;
        if (addressDetail != null) address_detail = addressDetail;
        if (apt != null) this.apt = apt;
        if (zipCode != null) zip_code = zipCode;
        if (remark != null) this.remark = remark;
    }
}
