/*
 * Runs a PIN payment. The constructor opens the PIN dialog, and onInputFinish stores the phone
 * number and PIN on the request before calling onPay, which posts the signed request to the pin
 * path. onCallback checks the signature on the status reply and shows a success summary. errorCode
 * tracks the open dialog or prompt so onOk and onCancel can move between the PIN dialog, cancel
 * confirmation and network retry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.network.NetworkResponse;

import org.json.JSONObject;

public final class PinPayment extends PaymentHandler {
	private static final String PIN_PATH = "payments/pin";
	private PinInputRequest pinRequest;
	private PaymentStatusResponse statusResponse;

	public PinPayment(Context context, BaseRequest2 baseRequest,
			Bundle paramsBundle, PaymentCallbackRelay callback) {
		super(context, callback);
		JSONObject deviceData = DeviceRequestUtils.createDeviceJson();
		pinRequest = new PinInputRequest(baseRequest, paramsBundle, deviceData);
		pinRequest.addToBundle(payResult.getBundle());
		this.payType = 1;
		this.stage = 4;
		this.showPinDialog(context);
	}

	private void showPinDialog(Context context) {
		new PinInputDialog(context, this, pinRequest.getDescriptionOrDefault())
				.show();
		// Code 0 marks the PIN dialog as open; onCancel maps it to cancel confirmation 6.
		errorCode = 0;
	}

	@Override
	public final boolean onCallback(final NetworkResponse response) {
		errorCode = 2;
		if (!super.onCallback(response)) {
			// The reply is parsed only when super.onCallback returns false; a failed signature
			// check ends with error 7 whatever the status code.
			statusResponse = new PaymentStatusResponse(response.body);
			if (SignatureUtils.verifySignature(statusResponse.baseParams(),
					BaseRequest2.getSecretKey(), statusResponse.getSignature())) {
				if (this.isPaymentSuccess(statusResponse.getPaymentStatusCode())) {
					String description = "Congratulations! You have successfully paid "
							+ statusResponse.getCurrencyCode()
							+ " "
							+ AppUtils.formatMoney(statusResponse.getAmount())
							+ " with your MOLPoints Pin.";
					payResult.setResult("A10000", description);
					statusResponse.addToBundle(payResult.getBundle());
					this.errorCode = 1;
					showErrorOk(this.errorCode, description);
				}
			} else {
				payResult.setResult("40103", "Invalid secret key.");
				showErrorOk(
						7,
						"Payment service is currently unavailable. Please try again later.");
			}
		}
		return true;
	}

	@Override
	public final void launchPay() {
		super.launchPay();
	}

	@Override
	public final void onOk() {
		super.onOk();
		// Codes 5, 6 and 8 are accepted cancel confirmations that report A10002; 4 retries onPay
		// after a network failure; 1, 7 and 9 hand the result to the listener; 10 reopens the PIN
		// dialog.
		switch (errorCode) {
		case 5:
		case 6:
		case 8:
			payResult.setResult("A10002", "User cancel the payment.");
			listener.onBack(this.payType, payResult.getBundle());
			break;

		case 4:
			this.onPay();
			break;

		case 1:
		case 7:
		case 9:
			listener.onBack(this.payType, payResult.getBundle());
			break;

		case 10:
			showPinDialog(this.context);
			break;
		}
	}

	@Override
	public final void onCancel() {
		super.onCancel();

		// Cancelling the PIN dialog (0) or the retry prompt (4) asks to confirm the cancel, and
		// cancelling those confirmations returns to the PIN dialog (6, 8) or the retry prompt (5).
		switch (errorCode) {
		case 0:
			showCancelConfirm(6);
			break;
		case 4:
			showCancelConfirm(5);
			break;
		case 5:
			showRetryError(4,
					"No internet connection. Please open your internet connection and try again.");
			break;

		case 10:
			showCancelConfirm(8);
			break;

		case 6:
		case 8:
			showPinDialog(this.context);
		}
	}

	@Override
	public final void onPay() {
		super.onPay();
		if (PinInputRequest.isNetworkAvailable(this.context)) {
			try {
				String params = SignatureUtils.buildSignedQuery(
						this.pinRequest.baseParams(), this.pinRequest.params(),
						BaseRequest2.getSecretKey());
				// The post data carries the PIN, so it is not written to the log.
				setBaseUrl("pinpay post data  ==== <redacted>");

				NetworkRequest request = new NetworkRequest(this.context,
						this.getBaseUrl() + PIN_PATH, this, null, params);
				request.send();
				errorCode = 3;
			} catch (Exception e) {
				payResult.setResult("A10019", "The device unSupport."
						+ e.getMessage());
				showErrorOk(7,
						"Payment service is currently unavailable. Please try again later.");
			}
		} else {
			showRetryError(4,
					"No internet connection. Please open your internet connection and try again.");
		}
	}

	@Override
	public final void onInputFinish(String info, String phoneNumber) {
		super.onInputFinish(info, phoneNumber);
		// The request's credentials must be set here, because onPay signs and sends the request
		// next.
		this.pinRequest.setCredentials(phoneNumber, info);
		onPay();
	}

	/**
	 * Only writes the message to the log under this class's tag; no URL changes.
	 */
	private static void setBaseUrl(String message) {
		Logger2.logErrorMessage("====pinpayment====", message);
	}
}
