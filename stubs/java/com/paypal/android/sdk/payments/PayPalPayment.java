// Stand-in for the PayPal Android SDK's PayPalPayment (amount, currency, description, intent, items).
package com.paypal.android.sdk.payments;

import java.io.Serializable;
import java.math.BigDecimal;

public final class PayPalPayment implements Serializable {
    final BigDecimal amount;
    final String currency;
    final String shortDescription;
    final String intent;
    PayPalItem[] items;

    public PayPalPayment(BigDecimal amount, String currency, String shortDescription, String intent) {
        this.amount = amount;
        this.currency = currency;
        this.shortDescription = shortDescription;
        this.intent = intent;
    }

    /** Sets the items of this payment. */
    public PayPalPayment a(PayPalItem[] items) {
        this.items = items;
        return this;
    }
}
