/*
 * Wraps one Intent, stored exactly as passed, for whichever subscriber receives the event.
 */
package unnamed;

import android.content.Intent;

/**
 * Carries the PayPal result of a recharge to the recharge screens.
 */
public class RechargeResultEvent {

    public Intent intent;

    public RechargeResultEvent(Intent intent) {
        this.intent = intent;
    }
}
