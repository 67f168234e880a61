/*
 * Runs a two-phase web payment against a remote payments endpoint and reports the outcome to a
 * listener through the payment result bundle. The constructor prepares a signed init request and a
 * status query, then calls onPay at once. With no payment URL yet, onPay requests one; onCallback
 * verifies it, parks this handler in a static slot and opens the payment activity. The page's
 * result comes back through setBaseUrl, which calls onPay again, this time to query the payment
 * status. onCallback then checks the status and signature, and the error codes passed to the
 * dialog helpers decide what onOk and onCancel do next.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.network.NetworkResponse;
import com.mol.payment.MOLPointsActivity;

import java.util.HashMap;

import org.json.JSONObject;

public final class WebPaymentHandler extends PaymentHandler
{
    private static final String KEY_PAYMENT_DATE = "PaymentDate";
    private static final String KEY_RESULT_CODE = "resultCode";
    private static final String KEY_RESULT_MESSAGE = "resultMes";
    private static final String KEY_SIGNATURE = "signature";
    private static final String PATH_PAYMENTS = "payments";
    /**
     * Set just before the payment activity starts, and handed over once through takePending, which
     * clears it.
     */
    private static WebPaymentHandler pendingHandler;
    private MolPaymentRequest initRequest;
    private PaymentReferenceRequest queryRequest;
    /**
     * Null until the first response passes the base handler; once set, onPay, retryPayment and
     * onCallback all work in the status-query phase.
     */
    private PaymentUrlResult paymentUrlResult;
    /**
     * Retries left, shared by timeouts, other failing statuses and the pending code "01"; it
     * starts at 2, so at most two extra onPay calls happen.
     */
    private int retryCount;
    private PaymentDetail payResult2;

    public WebPaymentHandler(final Context context, BaseRequest2 baseRequest2, Bundle bundle, final PaymentCallbackRelay listener) {
        super(context, listener);
        this.retryCount = 2;
        // Device details are gathered once and sent only with the init request.
        final JSONObject createDeviceJson = DeviceRequestUtils.createDeviceJson();
        this.initRequest = new MolPaymentRequest(baseRequest2, bundle, createDeviceJson);
        this.initRequest.toBundle(super.payResult.getBundle());
        this.queryRequest = new PaymentReferenceRequest(baseRequest2, bundle);
        super.payType = 1;
        super.stage = bundle.getInt("channelId", 0);
        // The network flow starts from the constructor, so creating the handler sends the first
        // request.
        this.onPay();
    }

    // Returns true when the response was not a 200 and has already been handled.
    private boolean handleStatus(NetworkResponse response) {
        boolean failed = true;
        // A 408 or any unlisted status retries while retries remain. For example, with three 408s
        // in a row, the first two each spend a retry (2, then 1, then 0 left) and the third
        // records A10001 and shows error 9. The method returns true even after a retry, so the
        // caller stops processing this reply.
        switch (response.statusCode) {
            case 200: {
                failed = false;
                break;
            }
            case 400:
            case 401:
            case 404: {
                super.payResult.recordError(response.message);
                super.payResult.clear();
                super.showErrorOk(7, "Sorry,we are unable to process your request at this time.Please try again later. ");
                break;
            }
            case 408: {
                if (!this.retryPayment()) {
                    super.payResult.record("A10001", "Network timeout.");
                    super.showErrorOk(9, "Network timeout.");
                }
                break;
            }
            default: {
                if (!this.retryPayment()) {
                    super.payResult.record("A10004", response.message);
                    super.showErrorOk(9, "Payment service is currently unavailable. Please try again later.");
                }
                break;
            }
        }
        return failed;
    }

    /**
     * Returns the handler parked by onCallback and empties the slot, so a second call gets null.
     */
    public static WebPaymentHandler takePending() {
        final WebPaymentHandler pendingHandler = WebPaymentHandler.pendingHandler;
        WebPaymentHandler.pendingHandler = null;
        return pendingHandler;
    }

    private static void logDebug(final String s) {
        Logger2.logErrorMessage("====WebPayment====", s);
    }

    private boolean retryPayment() {
        boolean retried = true;
        // On a retry, onPay re-sends whichever request matches the current phase.
        if (this.retryCount > 0) {
            --this.retryCount;
            this.onPay();
        } else {
            retried = false;
        }
        return retried;
    }

    private void onUserCancel() {
        super.payResult.record("A10002", "User cancel the payment.");
        super.listener.onBack(super.payType, super.payResult.getBundle());
    }

    private void onInvalidKey() {
        super.payResult.record("40103", "Invalid secret key.");
        super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
    }

    @Override
    public final boolean checkPaymentResult(String s) {
        boolean success = false;
        // "00" means paid and "01" means still pending, retried while retries remain; "02" means
        // expired and any other code is a failure. Every failure ends in error 7.
        if (s.equals("00")) {
            success = true;
        }
        else {
            if (s.equals("01")) {
                if (!this.retryPayment()) {
                    super.payResult.record("A10005", "Payment has not complete or in middle of processing");
                    super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
                }
            }
            else if (s.equals("02")) {
                super.payResult.record("A10006", "Payment has been failed as expired.");
                super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
            }
            else {
                super.payResult.record("A10007", "Payment for the given transaction failed.  ");
                super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
            }
        }
        return success;
    }

    public final String getDialogStyle() {
        String s;
        // Empty before the first phase has produced a result; afterwards, the URL from that
        // response.
        if (this.paymentUrlResult == null) {
            s = "";
        }
        else {
            s = this.paymentUrlResult.getPaymentUrl();
        }
        return s;
    }

    // Handles the result posted back from the payment page; "uc" means the user closed it.
    public final void setBaseUrl(final String s) {
        // "uc" skips the signature check and goes straight to a user cancel.
        if (s.equals("uc")) {
            this.onUserCancel();
        }
        else {
            try {
                // Only fields present in the JSON enter the map. Sorted by key, PaymentDate comes
                // before resultCode and resultCode before resultMes, since 'P' sorts before 'r'
                // and 'C' before 'M'; the secret goes last.
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                final JSONObject jsonObject = new JSONObject(s);
                String resultCode;
                if (jsonObject.has(WebPaymentHandler.KEY_RESULT_CODE)) {
                    resultCode = jsonObject.getString(WebPaymentHandler.KEY_RESULT_CODE);
                    hashMap.put(WebPaymentHandler.KEY_RESULT_CODE, resultCode);
                }
                else {
                    // A missing resultCode becomes empty, which matches none of the branches
                    // below.
                    resultCode = "";
                }
                if (jsonObject.has(WebPaymentHandler.KEY_RESULT_MESSAGE)) {
                    hashMap.put(WebPaymentHandler.KEY_RESULT_MESSAGE, jsonObject.getString(WebPaymentHandler.KEY_RESULT_MESSAGE));
                }
                if (jsonObject.has(WebPaymentHandler.KEY_PAYMENT_DATE)) {
                    hashMap.put(WebPaymentHandler.KEY_PAYMENT_DATE, jsonObject.getString(WebPaymentHandler.KEY_PAYMENT_DATE));
                }
                String signature;
                if (jsonObject.has(WebPaymentHandler.KEY_SIGNATURE)) {
                    signature = jsonObject.getString(WebPaymentHandler.KEY_SIGNATURE);
                }
                else {
                    signature = "";
                }
                // A fixed secret string is appended here, not the BaseRequest2 signing key used
                // for server responses.
                if (SignatureUtils.verifySignature(hashMap, "YOUR_SECRET_KEY", signature)) {
                    // Success or A10023 calls onPay, which now queries the payment status from the
                    // server instead of finishing here.
                    if (resultCode.equals("A10000") || resultCode.equals("A10023")) {
                        this.onPay();
                    }
                    else if (resultCode.equals("A10002")) {
                        this.onUserCancel();
                    }
                    else if (resultCode.equals("A10022")) {
                        super.payResult.record("A10007", "Payment for the given transaction failed.  ");
                        super.showErrorOk(7, "Your payment is failed to proceed.");
                    }
                    // Returning here skips the SDK-error report below, which runs only when JSON
                    // handling throws.
                    return;
                }
                this.onInvalidKey();
                return;
            }
            catch (Exception ex) {}
            // Reached only from the catch: malformed JSON is recorded as A10020 and sent straight
            // back to the listener.
            super.payResult.record("A10020", "MOL SDK error.");
            super.listener.onBack(super.payType, super.payResult.getBundle());
        }
    }

    @Override
    public final boolean onCallback(final NetworkResponse response) {
        // A null paymentUrlResult marks the first phase, the reply to the init request.
        if (this.paymentUrlResult == null) {
            // The base handler sees the first reply before it is parsed; the body is read as a
            // payment URL result only when that call returns false.
            if (!super.onCallback(response)) {
                this.paymentUrlResult = new PaymentUrlResult(response.body);
                // Responses are verified with BaseRequest2's signing key; a mismatch ends in the
                // invalid-key error.
                if (SignatureUtils.verifySignature(this.paymentUrlResult.getParams(), BaseRequest2.getSigningKey(), this.paymentUrlResult.getSignature())) {
                    if (TextUtils.isEmpty(this.paymentUrlResult.getPaymentUrl())) {
                        super.payResult.record("A10023", "PaymentUrl is null.  ");
                        super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
                    }
                    else {
                        // The handler is parked before the activity starts so it can be retrieved
                        // through takePending.
                        WebPaymentHandler.pendingHandler = this;
                        final Intent intent = new Intent(super.context, MOLPointsActivity.class);
                        super.context.startActivity(intent);
                    }
                }
                else {
                    this.onInvalidKey();
                }
            }
        }
        else if (!this.handleStatus(response)) {
            this.payResult2 = new PaymentDetail(response.body);
            if (SignatureUtils.verifySignature(this.payResult2.getParams(), BaseRequest2.getSigningKey(), this.payResult2.getSignature())) {
                if (this.checkPaymentResult(this.payResult2.getPaymentStatusCode())) {
                    super.payResult.record("A10000", "Congratulations! You have successfully paid ");
                    this.payResult2.addToBundle(super.payResult.getBundle());
                    // errorCode 1 marks success, so a later onOk reports back to the listener.
                    super.errorCode = 1;
                    super.showErrorOk(super.errorCode, "Congratulations! You have successfully paid " + this.payResult2.getCurrencyCode() + AppUtils.formatDouble(this.payResult2.getAmount()) + "!");
                }
            }
            else {
                this.onInvalidKey();
            }
        }
        return true;
    }

    @Override
    public final void onCancel() {
        super.onCancel();
        // Each error code picks the next dialog: 0, 4 and 10 ask to confirm cancelling with codes
        // 6, 5 and 8, code 5 shows the offline retry dialog, and other codes do nothing.
        switch (super.errorCode) {
            case 0: {
                super.showCancelConfirm(6);
                break;
            }
            case 4: {
                super.showCancelConfirm(5);
                break;
            }
            case 5: {
                super.showRetryError(4, "No internet connection. Please open your internet connection and try again.");
                break;
            }
            case 10: {
                super.showCancelConfirm(8);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onOk() {
        super.onOk();
        // Codes 1, 7 and 9 report the result, 4 retries the request after an offline error, and
        // the cancel confirmations 5, 6 and 8 end as a user cancel.
        switch (super.errorCode) {
            case 1:
            case 7:
            case 9: {
                super.listener.onBack(super.payType, super.payResult.getBundle());
                break;
            }
            case 4: {
                this.onPay();
                break;
            }
            case 5:
            case 6:
            case 8: {
                this.onUserCancel();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onPay() {
        super.onPay();
        // An offline device gets a retry dialog with code 4 instead of a request; onOk with that
        // code calls onPay again.
        if (MolPaymentRequest.isNetworkAvailable(super.context)) {
            try {
                if (this.paymentUrlResult == null) {
                    // First phase: the init parameters are signed, and the query goes to
                    // NetworkRequest as a separate argument rather than in the URL.
                    final String buildSignedQuery = SignatureUtils.buildSignedQuery(this.initRequest.getParams(), this.initRequest.getSecureParams(), BaseRequest2.getSigningKey());
                    new NetworkRequest(super.context, this.getBaseUrl() + WebPaymentHandler.PATH_PAYMENTS, this, null, buildSignedQuery).execute();
                    // errorCode 3 is set once the request starts, and neither onOk nor onCancel
                    // matches it.
                    super.errorCode = 3;
                }
                else {
                    // Status phase: the signed query is appended to the payments URL after a
                    // question mark.
                    final String query = SignatureUtils.buildSignedQuery(this.queryRequest.baseParams(), this.queryRequest.params(), BaseRequest2.getSigningKey());
                    new NetworkRequest(super.context, this.getBaseUrl() + WebPaymentHandler.PATH_PAYMENTS + "?" + query, this).execute();
                    super.errorCode = 3;
                }
            }
            catch (Exception ex) {
                // Any exception while signing or starting the request, such as
                // UnsupportedEncodingException from URL encoding, is recorded as A10019.
                super.payResult.record("A10019", "The device unSupport." + ex.getMessage());
                super.showErrorOk(7, "Payment service is currently unavailable. Please try again later.");
            }
        }
        else {
            super.showRetryError(4, "No internet connection. Please open your internet connection and try again.");
        }
    }
}
