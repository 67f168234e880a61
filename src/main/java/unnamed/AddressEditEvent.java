/*
 * A mutable event that carries optional receiver fields. A null field means the sending screen
 * left it unset, and AddressEntity.update relies on that to keep the saved value.
 */
package unnamed;

/**
 * Receiver info entered in an info-completion screen; only the fields the sending screen fills are
 * set. perfectType names the flow the screen was opened for ("perfect_list", "perfect_delivery",
 * or null when it was opened to choose a delivery mode) and perfectOrderId its order.
 * <p>
 * mode is the delivery mode the screen was opened with, -1 when it only completes the info of an
 * order. resultCode holds the same value, so a completion reads as Activity.RESULT_OK (-1).
 */
public class AddressEditEvent {

    public int mode;
    public int resultCode;
    public String perfectOrderId;
    public String perfectType;

    public String trueName;
    public String mobileNum;
    /**
     * When the event is applied, this value is stored in AddressEntity's qq_num.
     */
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

    /**
     * Both fields get the same value, so new AddressEditEvent(-1) sets mode and resultCode to -1.
     */
    public AddressEditEvent(int mode) {
        this.mode = mode;
        this.resultCode = mode;
    }
}
