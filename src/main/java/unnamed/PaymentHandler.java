/*
 * Base handler for one payment flow. It keeps the current stage, a PayResult2 that starts as a
 * user-cancel error, and a relay that receives final results. HTTP responses and payment-state
 * codes are turned into result codes. Depending on payType and method, a result either goes
 * straight to the relay through onBack or is shown in a MessageDialog that calls back into this
 * handler. Static settings shared by every instance choose between test, sandbox and production
 * addresses.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.network.NetworkResponse;

public class PaymentHandler implements unnamed.PayCallback3 {
    /**
     * Step identifiers. stage holds the current step, and the show* helpers store the step to
     * continue with in errorCode before opening a dialog.
     */
    protected static final int STEP_ABORT = 12;
    protected static final int STEP_ARCHIVE = 23;
    protected static final int STEP_AUDIT = 20;
    protected static final int STEP_CLOSE = 14;
    protected static final int STEP_CONFIRM = 3;
    protected static final int STEP_DONE = 7;
    protected static final int STEP_ERROR = 9;
    protected static final int STEP_EXPORT = 24;
    protected static final int STEP_FINAL = 25;
    protected static final int STEP_HOLD = 11;
    protected static final int STEP_INPUT = 1;
    protected static final int STEP_LIMIT = 10;
    protected static final int STEP_LOG = 21;
    protected static final int STEP_NOTIFY = 19;
    protected static final int STEP_PAY = 4;
    protected static final int STEP_PENDING_RETRY = 5;
    protected static final int STEP_REFUND = 15;
    protected static final int STEP_RESUME = 17;
    protected static final int STEP_RETRY = 6;
    protected static final int STEP_SETTLE = 22;
    protected static final int STEP_START = 0;
    protected static final int STEP_SYNC = 18;
    protected static final int STEP_TIMEOUT = 8;
    protected static final int STEP_VERIFY = 2;
    protected static final int STEP_WAIT_PAYMENT = 13;
    protected static final int STEP_WALLET_SELECT = 16;
    public static final int STATE_PENDING = 4;
    public static final int STATE_PROCESSING = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_EXPIRED = 8;
    public static final int STATE_INSUFFICIENT_FUNDS = 11;
    public static final int STATE_UNAVAILABLE = 10;
    public static final int STATE_NONE = 0;
    public static final int STATE_SUCCESS = 12;
    public static final int STATE_CANCELLED = 13;

    private static final String SANDBOX_HOST = "sandbox-api.mol.com/payout/";
    private static final String PRODUCTION_HOST = "api.mol.com/payout/";
    private static String baseUrl = "";
    /**
     * Static, so it applies to every handler. It also makes error dialogs append the raw result
     * code to their message.
     */
    private static boolean sandboxEnabled = false;
    /**
     * Only set through enableTestMode. When on, getBaseUrl builds an http address instead of
     * https.
     */
    private static boolean testMode = false;

    protected Context context;
    /**
     * Starts as the user-cancel error. If nothing later overwrites it, that code and message are
     * what toResult reports.
     */
    protected PayResult2 payResult;
    /**
     * 1 by default. A value of 2 makes onCallback report errors to the relay instead of showing
     * dialogs.
     */
    protected int payType;
    protected PaymentCallbackRelay listener;
    /**
     * Compared with STEP_TIMEOUT in onCallback to replace code-specific messages with a generic
     * one.
     */
    protected int stage;
    /**
     * Step recorded by the last show* call, to be used after the dialog's buttons call back.
     */
    protected int errorCode;
    
    public PaymentHandler(Context context, PaymentCallbackRelay listener) {
        this.payResult = new PayResult2("A10002", "User cancel the payment.");
        this.payType = 1;
        this.stage = STEP_START;

        this.listener = listener;
        this.context = context;
    }

    public static void setSandbox(boolean enable) {
        sandboxEnabled = enable;
    }

    public static boolean isSandbox() {
        return sandboxEnabled;
    }

    public static void enableTestMode(String code) {
        // True only for one fixed code string; null or empty gives false. Turning test mode on
        // also enables debug logging, but turning it off leaves logging as it was.
        testMode = !TextUtils.isEmpty(code) ? "moltest1".equals(code) : false;

        if (testMode) {
            Logger2.debugEnabled = true;
        }
    }

    /**
     * The MOL server the app's setting names (MolpayPaymentHelper.getServerUrl(), which falls back
     * to this machine), so the built address below (http in test mode, otherwise https, followed by
     * the sandbox or production host) is not reached.
     */
    public static String getBaseUrl() {
        String url = TextUtils.isEmpty(baseUrl) ? MolpayPaymentHelper.getServerUrl() : baseUrl;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        StringBuilder sb = new StringBuilder();
        if (testMode) {
            sb.append("http://");
        } else {
            sb.append("https://");
        }

        if (sandboxEnabled) {
            sb.append(SANDBOX_HOST);
        } else {
            sb.append(PRODUCTION_HOST);
        }
        return sb.toString();
    }

    private static void setBaseUrl(String url) {
        baseUrl = url;
    }

    private int getDialogStyle() {
        // Subclasses of PaytogoPayment get their own dialog style; every other handler uses the
        // default.
        return this instanceof PaytogoPayment ? BaseDialog.TYPE_PAY_TO_GO : BaseDialog.TYPE_DEFAULT;
    }

    protected final void showCancelConfirm(int next) {
        // Stores the next step before the dialog opens, so the handler's button callbacks can read
        // it.
        this.errorCode = next;

        String message = "Cancel the payment?";

        // The handler itself is passed as the dialog's PayCallback3.
        MessageDialog cancelDialog = new MessageDialog(this.context, this, message, MessageDialog.SHOW_CANCEL, getDialogStyle());
        cancelDialog.show();
    }

    protected final void showRetryError(int next, String msg) {
        this.errorCode = next;

        // In sandbox, "Network timeout." with code A10001 becomes "Network timeout.(A10001)". This
        // method adds no space before the parenthesis, while showErrorOk adds one.
        if (sandboxEnabled) {
            msg = msg + "(" + this.payResult.code + ")";
        }

        MessageDialog cancelDialog = new MessageDialog(this.context, this, msg, MessageDialog.SHOW_CANCEL, getDialogStyle());

        cancelDialog.setOkText("RETRY");
        cancelDialog.show();
    }

    protected final void showErrorOk(int next, String msg) {
        this.errorCode = next;

        if (sandboxEnabled) {
            msg = msg + " (" + this.payResult.code + ")";
        }

        MessageDialog cancelDialog = new MessageDialog(this.context, this, msg, MessageDialog.HIDE_CANCEL, getDialogStyle());

        cancelDialog.setCancelText();
        cancelDialog.setOkText("OK");
        cancelDialog.show();
    }

    /**
     * paymentState must not be null, because equals is called on it. "00" returns true. Every
     * other value sets a failure code, shows an OK dialog leading to STEP_DONE, and returns false.
     */
    public final boolean isPaymentSuccess(String paymentState) {
        if (paymentState.equals("00")) {
            return true;
        }

        // "01" maps to A10005 (still processing), "02" to A10006 (expired), and any other value to
        // A10007 (failed).
        if (paymentState.equals("01")) {
            this.payResult.setError("A10005", "Payment has not complete or in middle of processing");
            showErrorOk(STEP_DONE, "Your payment is in process.");
        } else if (paymentState.equals("02")) {
            this.payResult.setError("A10006", "Payment has been failed as expired.");
            showErrorOk(STEP_DONE, "Your payment session is expired.");
        } else {
            this.payResult.setError("A10007", "Payment for the given transaction failed.  ");
            showErrorOk(STEP_DONE, "Your payment is failed to proceed.");
        }

        return false;
    }

    /**
     * Uses the same code mapping as isPaymentSuccess but shows no dialog. On failure it sends the
     * result straight to the relay.
     */
    public boolean checkPaymentResult(String paymentState) {
        if (paymentState.equals("00")) {
            return true;
        }

        if (paymentState.equals("01")) {
            this.payResult.setError("A10005", "Payment has not complete or in middle of processing");
        } else if (paymentState.equals("02")) {
            this.payResult.setError("A10006", "Payment has been failed as expired.");
        } else {
            this.payResult.setError("A10007", "Payment for the given transaction failed.  ");
        }

        this.listener.onBack(this.payType, this.payResult.toResult());

        return false;
    }

    public void onSuccess() {
    }

    public void onOk() {
    }

    public void onError() {
    }

    public void onCancel() {
    }

    public void launchPay() {
    }

    /**
     * Returns true for any status other than 200, after recording the error in payResult. For
     * payType 2 each error is reported to the relay at once. Other pay types get a message dialog
     * instead.
     */
    public boolean onCallback(NetworkResponse response) {
        boolean isError = false;
        if (this.payType == 2) {
            switch (response.statusCode) {
                case 200:
                    break;
                case 400:
                case 401:
                case 404:
                    // For 400, 401 and 404, the error code and message are parsed from the
                    // response body.
                    this.payResult.parseError(response.body);
                    this.listener.onBack(this.payType, this.payResult.toResult());
                    isError = true;
                    break;
                case 408:
                    this.payResult.setError("A10001", "Network timeout.");
                    this.listener.onBack(this.payType, this.payResult.toResult());
                    isError = true;
                    break;
                default:
                    // Any other status, for example 500, stores A10004 with the raw body as its
                    // message.
                    this.payResult.setError("A10004", response.body);
                    this.listener.onBack(this.payType, this.payResult.toResult());
                    isError = true;
            }
        } else {
            switch (response.statusCode) {
                case 200:
                    break;
                case 400:
                case 401:
                case 404:
                    this.payResult.parseError(response.body);
                    // After normalising, the code picks the message. For example, a 401 whose code
                    // is "40105" opens a retry dialog for email/password with STEP_LIMIT.
                    this.payResult.normalizeCode();

                    // A request made while stage is STEP_TIMEOUT always gets the generic message,
                    // whatever code was parsed.
                    if (this.stage == STEP_TIMEOUT) {
                        showErrorOk(STEP_DONE, "Sorry,we are unable to process your request at this time.Please try again later. ");
                    } else if (this.payResult.code.equals("40007")) {
                        showRetryError(STEP_LIMIT, "Invalid serial number and pin combination. Please try again.");
                    } else if (this.payResult.code.equals("40105")) {
                        showRetryError(STEP_LIMIT, "Invalid email or password. Please try again.");
                    } else if (this.payResult.code.equals("40008")) {
                        showErrorOk(STEP_DONE, "Unable to pay due to insufficient funds.");
                    } else {
                        showErrorOk(STEP_DONE, "Payment service is currently unavailable. Please try again later.");
                    }

                    isError = true;
                    break;
                case 408:
                    this.payResult.setError("A10001", "Network timeout.");
                    // Timeouts and unexpected statuses continue with STEP_ERROR, not STEP_DONE.
                    showErrorOk(STEP_ERROR, "Network timeout.");
                    isError = true;
                    break;
                default:
                    this.payResult.setError("A10004", response.body);
                    showErrorOk(STEP_ERROR, "Payment service is currently unavailable. Please try again later.");
                    isError = true;
            }
        }

        return isError;
    }

    @Override
    public void onInputFinish(String pinCode, String serialNo) {
    }

    @Override
    public void onPay() {
    }

    @Override
    public void onWalletPay() {
    }
}
