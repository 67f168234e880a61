/*
 * Wraps a single Intent so it can be delivered as one event object. The intent is held exactly as
 * given.
 */
package unnamed;

import android.content.Intent;

/**
 * Carries a payment result intent (pay_result / resultCode extras) to the payment screens.
 */
public class AlipayResultEvent {

    public Intent intent;

    public AlipayResultEvent(Intent intent) {
        this.intent = intent;
    }
}
