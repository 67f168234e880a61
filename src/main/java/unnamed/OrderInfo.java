/*
 * Plain holder for a checkout order. Every field is public and also has a setter that simply
 * assigns it, with no validation or formatting. All values are strings, so the amount is kept as
 * text, e.g. "1050" for 10.50 in the currency named by currencyCode.
 */
package unnamed;

/**
 * An iPayLinks checkout order (see IpayPaymentRequest).
 */
public class OrderInfo {

    /**
     * No field has a default, so any field whose setter is never called stays null.
     */
    public String orderId;
    public String goodsName;
    public String goodsDesc;
    /**
     * In hundredths of the currency unit.
     */
    public String orderAmount;
    public String payChannel;
    public String customerFirstName;
    public String customerLastName;
    public String customerEmail;
    public String customerPhoneNumber;
    public String currencyCode;
    public String settlementCurrencyCode;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Stored as given; nothing here checks that the text is a whole number of hundredths.
     */
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setSettlementCurrencyCode(String settlementCurrencyCode) {
        this.settlementCurrencyCode = settlementCurrencyCode;
    }
}
