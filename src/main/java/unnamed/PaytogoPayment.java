/*
 * Runs a carrier-billing payment that the user completes by SMS. The phone-number dialog leads to
 * onPay, which posts the signed collection request. Its reply carries the short code and message
 * text, which sendSms sends before it starts a timed series of confirmation queries
 * (getDialogStyle) driven by SmsResultHandler messages. SmsSentReceiver reports the SMS sent
 * status back through the same handler, and errorCode records the current step to decide how
 * onCallback, onOk and onCancel react. elapsedWait, the handler and the receiver registration are
 * shared with those two helper classes.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.android.network.NetworkResponse;

import org.json.JSONObject;

import java.util.UUID;

public final class PaytogoPayment extends PaymentHandler {
	private static final String CARRIER_BILLING_PATH = "payments/carrierbilling";
	private static final String WAIT_TELCO_MESSAGE = "Please wait for your telco to confirm.";

	private static final int STATE_FAILED2 = 2;
	private static final int STATE_SUCCESS2 = 1;

	/**
	 * These are the codes SmsResultHandler switches on; codes 1 and 2 there come from
	 * SmsSentReceiver instead.
	 */
	private static final int MSG_SIMULATE_SENT = 5;
	private static final int MSG_RECONFIRM = 6;

	/**
	 * Steps returned by nextRetryDelay, in milliseconds; MAX_RETRY_WINDOW caps elapsedWait, which
	 * is the sum of the delays scheduled so far.
	 */
	private static final int DELAY_STEP_1 = 10000;
	private static final int DELAY_STEP_2 = 20000;
	private static final int DELAY_STEP_3 = 30000;
	private static final int MAX_RETRY_WINDOW = 300000;

	/**
	 * The sent-status PendingIntent and the receiver's IntentFilter share this action, so both
	 * must use this same string.
	 */
	private static String smsSentAction = "SENT_SMS_ACTION";
	static final String EXTRA_SMS_TOKEN = "sms_sent_token";
	/**
	 * sendSms sets a fresh UUID here on each send; SmsSentReceiver drops broadcasts whose token
	 * differs, so a late status from an earlier send is ignored.
	 */
	String smsSentToken;
	private PaymentInfo smsRequest;
	private PaymentReferenceRequest confirmRequest;
	private CollectionRequest requestData;
	private PaymentDetail paymentResult;
	/**
	 * Reset to 0 before each real or simulated send, so every SMS gets the full retry window.
	 */
	int elapsedWait = 0;
	WaitDialog progressDialog;
	/**
	 * Both helpers keep a reference back to this object and act on its fields.
	 */
	Handler handler = new SmsResultHandler(this);
	BroadcastReceiver smsReceiver = new SmsSentReceiver(this);
	private boolean receiverRegistered = false;

	public PaytogoPayment(Context context, BaseRequest2 baseRequest,
			Bundle paramsBundle, PaymentCallbackRelay callback) {
		super(context, callback);
		JSONObject deviceData = DeviceRequestUtils.createDeviceJson();
		requestData = new CollectionRequest(baseRequest, paramsBundle,
				deviceData);
		requestData.setCarrierCode(AppUtils.getSimOperator(context));
		// Copies the request fields into the result bundle so they travel with whatever result the
		// listener later receives.
		requestData.addToBundle(payResult.getBundle());
		this.payType = 1;
		this.stage = 8;
		// showConfirmDialog leaves errorCode at 17, which onCancel maps to the cancel
		// confirmation.
		showConfirmDialog(context);

		Logger2.logErrorMessage("PayToGoPayment", "start paytogo ");
	}

	private void showConfirmDialog(Context context) {
		new PhoneNumberDialog(context, this, requestData).show();
		this.errorCode = 17;
	}

	// Returns true when the response carried an error status, which has then been handled here.
	private boolean isErrorResponse(NetworkResponse response) {
		boolean error = true;
		// Only 200 counts as success. 400, 401 and 404 fail at once, while 408 and every other
		// status retry until elapsedWait reaches the window and only then show a timeout or
		// unavailable error. A scheduled retry still returns true, so onCallback parses nothing.
		switch (response.statusCode) {
		case 200:
			error = false;
			break;
		case 400:
		case 401:
		case 404:
			payResult.parseError(response.message);
			payResult.applyError();
			showErrorOk(7, "Sorry,we are unable to process your request at this time.Please try again later. ");
			break;
		case 408:
			if (!scheduleRetry()) {
				payResult.setResult("A10001", "Network timeout.");
				showErrorOk(9, "Network timeout.");
			}
			break;
		default:
			if (!scheduleRetry()) {
				payResult.setResult("A10004", response.message);
				showErrorOk(9,
						"Payment service is currently unavailable. Please try again later.");
			}
			break;
		}
		return error;
	}

	public final void getDialogStyle() {
		try {
			// This is the confirmation query for the payment id from the collection reply, so
			// smsRequest must already hold that reply here.
			confirmRequest = new PaymentReferenceRequest(smsRequest,
					smsRequest.getPaymentId());
			confirmRequest.addToBundle(payResult.getBundle());

			String signedQuery = SignatureUtils.buildSignedQuery(confirmRequest.baseParams(),
					confirmRequest.params(), BaseRequest2.getSecretKey());
			Logger2.logErrorMessage("PayToGoPayment", "doConfirmation postdata ===="
					+ signedQuery);

			// Sent as a query string to the same payments? path QueryPayment uses; with errorCode
			// at 19 the reply takes the isErrorResponse branch of onCallback.
			String url = getBaseUrl() + QueryPayment.QUERY_PATH + signedQuery;

			NetworkRequest request = new NetworkRequest(context, url, this);
			request.sendWithMessage(WAIT_TELCO_MESSAGE);
			this.errorCode = 19;
		} catch (Exception e) {
			payResult.setResult("A10019", "The device unSupport."
					+ e.getMessage());
			showErrorOk(7,
					"Payment service is currently unavailable. Please try again later.");
		}
	}

	private boolean scheduleRetry() {
		// Example: at 270000 one more retry is scheduled, lifting elapsedWait to 300000; the next
		// call returns false and the caller shows its error.
		if (this.elapsedWait < MAX_RETRY_WINDOW) {
			handler.sendEmptyMessageDelayed(MSG_RECONFIRM, nextRetryDelay());
			showWaitDialog(context);
			return true;
		}
		return false;
	}

	// Back-off between confirmations: 10s, 10s, 20s, 20s, then 30s steps.
	private int nextRetryDelay() {
		// elapsedWait only takes 0, 10000, 20000, 40000 and then multiples of 30000 from 60000 on,
		// so each case matches one step: 0 to 10000, 10000 to 20000, 20000 to 40000, 40000 to
		// 60000, then +30000.
		switch (elapsedWait) {
		case 0:
		case 10000:
			elapsedWait+=10000;
			return DELAY_STEP_1;
		case 20000:
		case 40000:
			elapsedWait+=20000;
			return DELAY_STEP_2;
		default:
			elapsedWait+=30000;
			return DELAY_STEP_3;
		}

	}

	void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();
	}

	private void registerSmsReceiver(Context context) {
		logMessage("===regist SMSReceiver ==");
		// The flag keeps repeated sends from registering the same receiver twice, and lets
		// unregisterSmsReceiver skip an unregister, which Android rejects for a receiver that is
		// not registered.
		if (!this.receiverRegistered) {
			this.receiverRegistered = true;
			context.registerReceiver(this.smsReceiver, new IntentFilter(
					smsSentAction));
			logMessage("===regist SMSReceiver Success==");
		}
	}

	void unregisterSmsReceiver(Context context) {
		if (this.receiverRegistered) {
			if (this.smsReceiver != null) {
				context.unregisterReceiver(this.smsReceiver);
			}
			this.receiverRegistered = false;
		}
	}

	private void showWaitDialog(Context context) {
		// One WaitDialog is created lazily and reused; reset and setInfo run on every show so each
		// wait starts fresh, and setCancelable(false) keeps the back key from dismissing it.
		if (progressDialog == null) {
			progressDialog = new WaitDialog(context, this,
					BaseDialog.TYPE_PAY_TO_GO);
		}
		progressDialog.setCancelable(false);
		progressDialog.reset();
		progressDialog.setInfo(WAIT_TELCO_MESSAGE);
		progressDialog.show();
	}

	private void sendSms() {
		// Both values come from the collection reply; if either is empty, nothing is sent and the
		// flow ends with error 7.
		if ((TextUtils.isEmpty(smsRequest.getShortCode()))
				|| (TextUtils.isEmpty(smsRequest.getMoText()))) {
			payResult.setResult("A10020", "MOL SDK error.(SMS con is null)");
			showErrorOk(7,
					"Payment service is currently unavailable. Please try again later.");
		} else {
			this.errorCode = 23;
			SmsManager sm = SmsManager.getDefault();
			// setPackage limits the sent-status broadcast to this app. requestCode 0 with
			// FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its token extra on each
			// send.
			Intent sentIntent = new Intent(smsSentAction);
			sentIntent.setPackage(this.context.getPackageName());
			this.smsSentToken = UUID.randomUUID().toString();
			sentIntent.putExtra(EXTRA_SMS_TOKEN, this.smsSentToken);
			PendingIntent pi = PendingIntent.getBroadcast(this.context, 0,
					sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			sm.sendTextMessage(smsRequest.getShortCode(), null,
					smsRequest.getMoText(), pi, null);
			logMessage("===send SMS==" + smsRequest.getShortCode() + "=="
					+ smsRequest.getMoText());
			// elapsedWait is reset before nextRetryDelay runs, so the first confirmation comes
			// 10000 ms after sending, whatever the SMS status turns out to be.
			showWaitDialog(this.context);
			this.elapsedWait = 0;
			handler.sendEmptyMessageDelayed(MSG_RECONFIRM, nextRetryDelay());
			registerSmsReceiver(this.context);
		}
	}

	@Override
	public final boolean onCallback(final NetworkResponse response) {
		boolean result = true;

		// onPay sets 21, so this branch handles the collection reply; every other reply is treated
		// as a confirmation query result.
		if (this.errorCode == 21) {
			if (!super.onCallback(response)) {
				smsRequest = new PaymentInfo(response.body);
				if (SignatureUtils.verifySignature(smsRequest.baseParams(), BaseRequest2.getSecretKey(),
						smsRequest.getSignature())) {
					// Test numbers send no SMS: message 5 arrives after 5000 ms and starts
					// confirmation directly.
					if (requestData.isTestMsisdn()) {
						handler.sendEmptyMessageDelayed(MSG_SIMULATE_SENT, 5000L);
						showWaitDialog(this.context);
					} else {
						sendSms();
					}
				} else {
					payResult.setResult("40103", "Invalid secret key.");
					showErrorOk(7,
							"Sorry,we are unable to process your request at this time.Please try again later. ");
				}
			}
		} else if (!isErrorResponse(response)) {

			paymentResult = new PaymentDetail(response.body);
			if (SignatureUtils.verifySignature(paymentResult.baseParams(), BaseRequest2.getSecretKey(),
					paymentResult.getSignature())) {
				// When this is false, checkPaymentResult has already shown its own error or
				// scheduled a retry, so nothing more is done here.
				if (checkPaymentResult(paymentResult.getPaymentStatusCode())) {
					payResult.setResult("A10000",
							"Congratulations! You have successfully paid ");
					paymentResult.addToBundle(payResult.getBundle());
					this.errorCode = 1;
					String desc = ("Thank you. You have successfully paid "
							+ paymentResult.getCurrencyCode() + " " + AppUtils
							.formatMoney(paymentResult.getAmount())
							+ " using your mobile account.  (OrderID: " + smsRequest
							.getOrderId()) + ")";

					showErrorOk(this.errorCode, desc);
				}
			} else {
				payResult.setResult("40103", "Invalid secret key.");
				showErrorOk(7,
						"Sorry,we are unable to process your request at this time.Please try again later. ");
			}
		}
		return result;
	}

	@Override
	public final boolean checkPaymentResult(String status) {
		// Status 00 is paid. 01 is pending and is retried quietly while the window lasts,
		// returning false with no dialog. 02 (expired), any other value, or 01 after the window,
		// each set a result code and end with error 7.
		boolean result = false;
		if (status.equals("00")) {
			result = true;
		} else {
			if (status.equals("01")) {
				if (!scheduleRetry()) {
					payResult
							.setResult("A10005", "Payment has not complete or in middle of processing");
				} else
					return result;
			} else if (status.equals("02")) {
				payResult.setResult("A10006", "Payment has been failed as expired.");
			} else {
				payResult.setResult("A10007", "Payment for the given transaction failed.  ");
			}

			showErrorOk(7, "Sorry,we are unable to process your request at this time.Please try again later. ");
		}

		return result;
	}

	@Override
	public final void launchPay() {
		super.launchPay();
	}

	@Override
	public final void onOk() {
		super.onOk();

		// The cases match codes passed to showCancelConfirm (6, 20, 25), showRetryError (18, 24)
		// and showErrorOk (1, 7, 9) in this class. A confirmed cancel reports A10002, 18 retries
		// onPay, 24 resends the SMS, and final results go to the listener. Each ending also
		// unregisters the SMS receiver.
		switch (errorCode) {
		case 6:
		case 20:
		case 25:
			payResult.setResult("A10002", "User cancel the payment.");
			listener.onBack(this.payType, payResult.getBundle());
			unregisterSmsReceiver(this.context);
			break;

		case 18:
			onPay();
			break;

		case 24:
			sendSms();
			break;

		case 1:
		case 7:
		case 9:
			listener.onBack(this.payType, payResult.getBundle());
			unregisterSmsReceiver(this.context);
		}
	}

	@Override
	public final void onCancel() {
		super.onCancel();

		// Cancelling the phone dialog (17), the network retry (18) or the SMS retry (24) asks for
		// cancel confirmation, and cancelling that confirmation (6, 20, 25) returns to the prompt
		// it came from.
		switch (errorCode) {
		case 6:
			showConfirmDialog(context);
			break;

		case 17:
			showCancelConfirm(6);
			break;

		case 20:
			showRetryError(18, "No internet connection. Please open your internet connection and try again.");
			break;
		case 18:
			showCancelConfirm(20);
			break;
		case 25:
			showRetryError(24, "SMS Messages Fail to Send\uff0cPlease Retry.");
			break;
		case 24:
			showCancelConfirm(25);
		}
	}

	@Override
	public final void onPay() {
		super.onPay();

		// Without a network, the retry prompt uses 18, which onOk maps back to onPay.
		if (CollectionRequest.isNetworkAvailable(this.context)) {
			try {
				String params = SignatureUtils.buildSignedQuery(
						requestData.baseParams(), requestData.params(),
						BaseRequest2.getSecretKey());

				Logger2.logErrorMessage("PayToGoPayment",
						"carrierbilling post data ===== " + params);
				NetworkRequest request = new NetworkRequest(this.context,
						getBaseUrl() + CARRIER_BILLING_PATH, this,
						null, params);
				request.sendWithMessage(WAIT_TELCO_MESSAGE);
				// Code 21 tells onCallback that the coming reply is the collection response.
				this.errorCode = 21;
			} catch (Exception e) {
				payResult.setResult("A10019", "The device unSupport."
						+ e.getMessage());
				showErrorOk(7, "Sorry,we are unable to process your request at this time.Please try again later. ");
			}
		} else {
			showRetryError(18, "No internet connection. Please open your internet connection and try again.");
		}
	}

	@Override
	public final void onInputFinish(String info, String phoneNumber) {
		super.onInputFinish(info, phoneNumber);
		onPay();
	}

	private static void logMessage(String message) {
		Logger2.logErrorMessage("PayToGoPayment", message);
	}

	static void logDebug(String message) {
		Logger2.logErrorMessage("PayToGoPayment", message);
	}
}
