// Stand-in for the ipaynow payment plugin's pay-method screen: no payment channel can run here, so it answers cancelled and finishes at once, unless a test approved the next payment.
package com.ipaynow.plugin.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.conf.flags.CALLMHT_STATUS_CODE;
import com.ipaynow.plugin.conf.flags.IPAYNOW_ERROR_CODE;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public class PayMethodActivity extends Activity {
    private static boolean approveNext;

    public ProgressDialog loadingDialog;
    private Boolean payCallbackReceived = Boolean.FALSE;
    private boolean answered;

    /** Test hook: the next payment answers paid. */
    public static synchronized void approveNext() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new ProgressDialog(this);
        startPay(this, null);
    }

    /** Starts the picked pay method; none can be reached, so the payment is answered at once. */
    public static void startPay(PayMethodActivity activity, String payType) {
        if (takeApproval()) {
            activity.answer(CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS, null, null);
        } else {
            activity.answer(CALLMHT_STATUS_CODE.CALL_MHT_CANCEL, null, "cancel");
        }
    }

    public static void setPayCallbackReceived(PayMethodActivity activity, Boolean received) {
        activity.payCallbackReceived = received;
    }

    /** A wallet channel's answer: 0 paid, 2 cancelled, anything else failed. */
    public static void handlePayCallback(PayMethodActivity activity, int resultCode, String resultText) {
        if (resultCode == 0) {
            activity.answer(CALLMHT_STATUS_CODE.CALL_MHT_SUCCESS, null, resultText);
        } else if (resultCode == 2) {
            activity.answer(CALLMHT_STATUS_CODE.CALL_MHT_CANCEL, null, resultText);
        } else {
            activity.answer(CALLMHT_STATUS_CODE.CALL_MHT_FAIL, IPAYNOW_ERROR_CODE.PE004.name(), resultText);
        }
    }

    private void answer(CALLMHT_STATUS_CODE status, String errorCode, String message) {
        if (!answered) {
            answered = true;
            ResponseParams response = new ResponseParams();
            response.respCode = status.getCode();
            response.errorCode = errorCode;
            response.respMsg = message;
            IpaynowPlugin.getInstance().reportResult(response);
        }
        finishPayment();
    }

    /** Closes the loading dialog and the screen. */
    public void finishPayment() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(CALLMHT_STATUS_CODE.CALL_MHT_CANCEL, null, "cancel");
    }
}
