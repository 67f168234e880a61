// Stand-in for the PayPal Android SDK's PayPalProfileSharingActivity (profile-sharing consent screen): no PayPal service can be reached, so it finishes at once as cancelled.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PayPalProfileSharingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
