/*
 * Passes each signal-strength update to its NetworkReceiver, storing the 0–4 level, or -1 for a
 * null strength, in the owner's volatile signalLevel. The default callback runs afterwards.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener {

    final NetworkReceiver owner;

    SignalStrengthListener(NetworkReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        owner.signalLevel = owner.getSignalLevel(signalStrength);
        super.onSignalStrengthsChanged(signalStrength);
    }
}
