// Stand-in for the UnionPay plugin's UPPayAssistEx: opens the plugin's pay screen for a result.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    /** Extra of the pay screen's intent: the order's transaction number. */
    public static final String EXTRA_ORDER = "tn";
    /** Extra of the pay screen's intent: "00" production, "01" test. */
    public static final String EXTRA_MODE = "mode";
    private static final int REQUEST_PAY = 10;

    private UPPayAssistEx() {
    }

    /** Starts payActivity for a result; its answer comes back in the "pay_result" extra. */
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra(EXTRA_ORDER, orderInfo);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }
}
