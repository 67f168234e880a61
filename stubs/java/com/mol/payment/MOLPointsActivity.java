// Stand-in for the MOL payment SDK's MOLPoints web payment screen: the MOL payment page can't be reached, so it hands the SDK's "user closed" answer to the waiting payment and finishes at once, unless a test set the page's result.
package com.mol.payment;

import android.app.Activity;
import android.os.Bundle;

import unnamed.WebPaymentHandler;

public class MOLPointsActivity extends Activity {
    private static final String USER_CLOSED = "uc";

    private static String nextPageResult;

    /** Test hook: the next payment page answers with this result JSON (resultCode, resultMes, PaymentDate, signature). */
    public static synchronized void setNextResult(String pageResultJson) {
        nextPageResult = pageResultJson;
    }

    private static synchronized String takePageResult() {
        String result = nextPageResult;
        nextPageResult = null;
        return result == null ? USER_CLOSED : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebPaymentHandler payment = WebPaymentHandler.takePending();
        String pageResult = takePageResult();
        if (payment != null) {
            payment.setBaseUrl(pageResult);
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
