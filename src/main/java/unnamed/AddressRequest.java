/*
 * Builds a delivery-info request by copying an AddressEditEvent's fields onto the inherited
 * DeliveryInfoParams fields and adding the order id.
 */
package unnamed;

public class AddressRequest extends DeliveryInfoParams {

    /**
     * event must be non-null. Its camelCase fields map one-to-one onto the snake_case request
     * fields.
     */
    public AddressRequest(AddressEditEvent event, String orderId){
        address = event.address;
        address_detail = event.addressDetail;
        alipay_name = event.alipayName;
        alipay_num = event.alipayNum;
        third_account = event.thirdAccount;
        mobile_num = event.mobileNum;
        true_name = event.trueName;
        country = event.country;
        city = event.city;
        apt = event.apt;
        zip_code = event.zipCode;
        order_id = orderId;
        mode = event.mode;
    }
}
