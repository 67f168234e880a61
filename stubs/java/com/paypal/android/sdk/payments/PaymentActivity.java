// Stand-in for the PayPal Android SDK's PaymentActivity: no PayPal checkout can run, so it finishes at once as cancelled unless a test approved the next payment.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    private static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    private static final String EXTRA_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";

    private static String approvedPaymentId;

    /** Test hook: the next payment screen answers approved, with this PayPal payment id. */
    public static synchronized void approveNext(String paymentId) {
        approvedPaymentId = paymentId;
    }

    private static synchronized String takeApproval() {
        String id = approvedPaymentId;
        approvedPaymentId = null;
        return id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String paymentId = takeApproval();
        PayPalPayment payment = (PayPalPayment) getIntent().getSerializableExtra(EXTRA_PAYMENT);
        // The PayPal configuration extra is ignored, and a missing payment gives RESULT_CANCELED,
        // while the PayPal SDK reports missing or invalid extras with its own
        // RESULT_EXTRAS_INVALID code.
        if (paymentId == null || payment == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_CONFIRMATION, new PaymentConfirmation(confirmationJson(paymentId, payment)));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private static String confirmationJson(String paymentId, PayPalPayment payment) {
        try {
            JSONObject response = new JSONObject();
            response.put("id", paymentId);
            response.put("state", "approved");
            response.put("intent", payment.intent);
            JSONObject details = new JSONObject();
            details.put("amount", payment.amount.toPlainString());
            details.put("currency_code", payment.currency);
            details.put("short_description", payment.shortDescription);
            JSONObject confirmation = new JSONObject();
            confirmation.put("response_type", "payment");
            confirmation.put("response", response);
            confirmation.put("payment", details);
            return confirmation.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
