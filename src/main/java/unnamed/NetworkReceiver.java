/*
 * Receives connectivity broadcasts and passes each one to the subclass hook onConnectivityChanged.
 * On the first broadcast it also subscribes a SignalStrengthListener to the telephony service,
 * which stores a 0–4 level, or -1 for a null strength, in signalLevel. register must be called to
 * receive any broadcasts, and failures there are swallowed. The level helpers bucket raw GSM, CDMA
 * and EVDO readings into 0–4 and take the weaker of the two measures for each technology.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

abstract class NetworkReceiver extends BroadcastReceiver {
    /**
     * Written from the SignalStrengthListener callback, so volatile lets other threads see the
     * latest value. It stays -1 until the first update.
     */
    volatile int signalLevel = -1;

    private PhoneStateListener phoneStateListener;
    /**
     * Evaluated once per instance; below API level 7 the signal listener is never registered.
     */
    private final boolean signalSupported = Build.VERSION.SDK_INT >= 7;

    public abstract void onConnectivityChanged();

    final int getSignalLevel(SignalStrength strength) {
        int level = -1;
        if (strength == null) {
            return level;
        }
        if (strength.isGsm()) {
            return gsmLevel(strength);
        } else {
            // CDMA and EVDO levels are merged. A zero on one side yields the other side's level,
            // otherwise the lower one wins: CDMA 3 with EVDO 2 gives 2, and CDMA 0 with EVDO 2
            // also gives 2.
            int cdmaLevel = cdmaLevel(strength);
            int evdoLevel = evdoLevel(strength);
            if (evdoLevel == 0) {
                level = cdmaLevel;
            } else {
                if (cdmaLevel == 0) {
                    level = evdoLevel;
                } else if (evdoLevel > cdmaLevel) {
                    level = cdmaLevel;
                } else {
                    level = evdoLevel;
                }
            }
        }
        return level;
    }

    private int gsmLevel(SignalStrength strength) {
        int signalLevel;
        int asu = strength.getGsmSignalStrength();

        // An ASU of 2 or less, or exactly 99, gives 0. For example, ASU 10 fails the ≥12 test,
        // passes ≥8 and gives 3.
        if ((asu <= 2) || (asu == 99)) {
            signalLevel = 0;
        } else if (asu >= 12) {
            signalLevel = 4;
        } else if (asu >= 8) {
            signalLevel = 3;
        } else if (asu >= 5) {
            signalLevel = 2;
        } else {
            signalLevel = 1;
        }
        return signalLevel;
    }

    private int cdmaLevel(SignalStrength strength) {
        int cdmaDbm = strength.getCdmaDbm();
        int cdmaEcio = strength.getCdmaEcio();
        int levelDbm;
        int levelEcio;

        if (cdmaDbm >= -75) {
            levelDbm = 4;
        } else if (cdmaDbm >= -85) {
            levelDbm = 3;
        } else if (cdmaDbm >= -95) {
            levelDbm = 2;
        } else if (cdmaDbm >= -100) {
            levelDbm = 1;
        } else {
            levelDbm = 0;
        }

        if (cdmaEcio >= -90) {
            levelEcio = 4;
        } else if (cdmaEcio >= -110) {
            levelEcio = 3;
        } else if (cdmaEcio >= -130) {
            levelEcio = 2;
        } else if (cdmaEcio >= -150) {
            levelEcio = 1;
        } else {
            levelEcio = 0;
        }

        // Each measure is bucketed on its own and the smaller bucket wins. For example, -80 dBm
        // (3) with Ec/Io -120 (2) gives 2.
        return (levelDbm < levelEcio) ? levelDbm : levelEcio;
    }

    private int evdoLevel(SignalStrength strength) {
        int evdoDbm = strength.getEvdoDbm();
        int evdoSnr = strength.getEvdoSnr();
        int levelEvdoDbm;
        int levelEvdoSnr;

        if (evdoDbm >= -65) {
            levelEvdoDbm = 4;
        } else if (evdoDbm >= -75) {
            levelEvdoDbm = 3;
        } else if (evdoDbm >= -90) {
            levelEvdoDbm = 2;
        } else if (evdoDbm >= -105) {
            levelEvdoDbm = 1;
        } else {
            levelEvdoDbm = 0;
        }

        if (evdoSnr >= 7) {
            levelEvdoSnr = 4;
        } else if (evdoSnr >= 5) {
            levelEvdoSnr = 3;
        } else if (evdoSnr >= 3) {
            levelEvdoSnr = 2;
        } else if (evdoSnr >= 1) {
            levelEvdoSnr = 1;
        } else {
            levelEvdoSnr = 0;
        }

        // Same rule as for CDMA: -70 dBm (3) with SNR 4 (2) gives 2.
        return (levelEvdoDbm < levelEvdoSnr) ? levelEvdoDbm : levelEvdoSnr;
    }

    public void register() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            AppContext.getInstance().registerReceiver(this, filter);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The unlocked test skips locking once a listener exists. The second test inside the lock
        // stops two concurrent broadcasts from both registering one.
        if (signalSupported && phoneStateListener == null) {
            synchronized (this) {
                if (phoneStateListener == null) {
                    registerSignalListener();
                }
            }
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            onConnectivityChanged();
        }
    }

    @SuppressLint("InlinedApi")
    private void registerSignalListener() {
        if (signalSupported) {
            phoneStateListener = new SignalStrengthListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) AppContext
                    .getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            } else {
                // Resetting to null when there is no telephony service lets the next broadcast try
                // again.
                phoneStateListener = null;
            }
        }
    }
}
