// Stand-in for the Facebook SDK's AppEventsLogger: app events go to the device log instead of Facebook.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    /**
     * The context is ignored here, though the SDK's logger uses it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public void logPurchase(BigDecimal amount, Currency currency) {
        Log.i(TAG, "purchase " + amount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
