package unnamed;

public class AddressRequest {
    public String  address;
    public String address_detail;
    public String alipay_name;
    public String alipay_num;
    public String  third_account;
    public String mobile_num;
    public String true_name;
    public String order_id;
    public int mode;

    public AddressRequest(AddressEditEvent event, String orderId){
        address = event.address;
        address_detail = event.addressDetail;
        alipay_name = event.alipayName;
        alipay_num = event.alipayNum;
        third_account = event.thirdAccount;
        mobile_num = event.mobileNum;
        true_name = event.trueName;
        order_id = orderId;
        mode = event.mode;
    }
}
