// Stand-in for the ipaynow payment plugin's PaymentMethodViewModel (one pay method of the picker).
package com.ipaynow.plugin.view.template.model.paymethod;

public class PaymentMethodViewModel {
    private final String payType;

    public PaymentMethodViewModel(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }
}
