package unnamed;

public class AddressRequest extends DeliveryInfoParams {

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
