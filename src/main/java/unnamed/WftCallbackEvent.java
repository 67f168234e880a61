/*
 * Event object holding one Intent in a public field, with no behaviour.
 */
package unnamed;

import android.content.Intent;

/**
 * Carries a payment result intent to the recharge page.
 */
public class WftCallbackEvent {

    public Intent intent;
}
