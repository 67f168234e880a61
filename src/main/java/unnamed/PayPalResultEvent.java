/*
 * Event that wraps one Intent, set by the constructor and read through the public field.
 */
package unnamed;

import android.content.Intent;

/**
 * Carries the PayPal result of an order payment to the pay-order screen.
 */
public class PayPalResultEvent {

    public Intent intent;

    public PayPalResultEvent(Intent intent) {
        this.intent = intent;
    }
}
