/*
 * Runs a two-step wallet payment. getDialogStyle posts the auth request filled from the login
 * dialog, and its signed session reply opens the wallet pay dialog. onPay then builds the pay
 * request from that session and posts it. onCallback tells the two replies apart by errorCode 12
 * and on success shows the amount with the remaining points and money balances. onOk and onCancel
 * use errorCode to move between the login dialog, pay dialog, cancel confirmations and the network
 * retry prompt.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.network.NetworkResponse;

import org.json.JSONObject;

public final class WalletPayment extends PaymentHandler {
	private static final String WALLET_AUTH_PATH = "payments/molpoints/auth";
	private static final String WALLET_PATH = "payments/molpoints/wallet";
	private WalletLoginRequest authRequest;
	private AuthWalletRequest walletRequest;
	/**
	 * Holds the session from the login reply; onPay and the pay dialog both read it, so it must be
	 * set before either runs.
	 */
	private PaymentSession loginResponse;
	private PaymentResult walletResponse;

	public WalletPayment(Context context, BaseRequest2 baseRequest,
			Bundle paramsBundle, PaymentCallbackRelay callback) {
		super(context, callback);
		this.payType = 1;
		this.stage = 5;
		JSONObject deviceData = DeviceRequestUtils.createDeviceJson();
		authRequest = new WalletLoginRequest(baseRequest, paramsBundle,
				deviceData);
		authRequest.addToBundle(payResult.getBundle());
		showLoginDialog(context);
	}

	@Override
	public final boolean onCallback(final NetworkResponse response) {
		if (!super.onCallback(response)) {
			// getDialogStyle sets 12 for the login request; every other code routes the reply to
			// the payment branch.
			if (this.errorCode == 12) {
				loginResponse = new PaymentSession(response.body);
				if (SignatureUtils.verifySignature(loginResponse.baseParams(),
						BaseRequest2.getSecretKey(), loginResponse.getSignature())) {
					showWalletDialog(this.context);
				} else {
					this.payResult.setResult("40103", "Invalid secret key.");
					this.showErrorOk(
							7,
							"Payment service is currently unavailable. Please try again later.");
				}
			} else {
				walletResponse = new PaymentResult(response.body);
				if (SignatureUtils.verifySignature(walletResponse.getParams(),
						BaseRequest2.getSecretKey(), walletResponse.getSignature())) {
					if (this.isPaymentSuccess(walletResponse
							.getPaymentStatusCode())) {
						String description = "Congratulations! You have successfully paid "
								+ walletResponse.getCurrencyCode()
								+ " "
								+ AppUtils.formatMoney(walletResponse
										.getAmount())
								+ " with your MOLPoints Wallet. Remaining balance is "
								+ AppUtils.formatInteger(walletResponse
										.getWallet().getPointsBalance())
								+ " MOLPoints/"
								+ walletResponse.getWallet().getCurrencyCode()
								+ " "
								+ AppUtils.formatMoney(walletResponse
										.getWallet().getAmountBalance()) + ".";
						payResult.setResult("A10000", description);
						walletResponse.toBundle(payResult.getBundle());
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
		}
		return true;
	}

	@Override
	public final void onOk() {
		super.onOk();

		// Codes 1, 7 and 9 are final results; 5, 8, 15 and 16 are accepted cancel confirmations
		// that report A10002; 10 reopens the login dialog.
		switch (errorCode) {
		case 1:
		case 7:
		case 9:
			listener.onBack(this.payType, payResult.getBundle());
			break;

		case 5:
		case 8:
		case 15:
		case 16:
			payResult.setResult("A10002", "User cancel the payment.");
			listener.onBack(this.payType, payResult.getBundle());
			break;

		// Retry prompt 4 serves both requests. walletRequest stays null until onPay first runs, so
		// a null value repeats the login and any other value repeats the payment.
		case 4:
			if (walletRequest == null) {
				this.getDialogStyle();
			} else {
				this.onPay();
			}
			break;

		case 10:
			showLoginDialog(this.context);
			break;
		}
	}

	@Override
	public final void onCancel() {
		super.onCancel();

		// Cancelling the login dialog (11) or the pay dialog (13) asks for confirmation (15, 16),
		// and cancelling a confirmation returns to the dialog it came from. Codes 4 and 5
		// alternate between the retry prompt and its confirmation, and 10 leads to confirmation 8.
		switch (errorCode) {
		case 5:
			showRetryError(4,
					"No internet connection. Please open your internet connection and try again.");
			break;
		case 4:
			showCancelConfirm(5);
			break;
		case 8:
		case 15:
			showLoginDialog(this.context);
			break;
		case 10:
			showCancelConfirm(8);
			break;
		case 11:
			showCancelConfirm(15);
			break;
		case 13:
			showCancelConfirm(16);
			break;
		case 16:
			showWalletDialog(this.context);
			break;
		}
	}

	@Override
	public final void onPay() {
		super.onPay();
		// Rebuilt from loginResponse on each attempt; when isWalletReady is false, no request is
		// sent and error 7 reports insufficient funds.
		walletRequest = new AuthWalletRequest(loginResponse);
		if (this.walletRequest.isWalletReady()) {
			if (AuthWalletRequest.isNetworkAvailable(this.context)) {
				try {
					String params = SignatureUtils.buildSignedQuery(
							this.walletRequest.getParams(),
							this.walletRequest.getSecureParams(),
							BaseRequest2.getSecretKey());
					setBaseUrl("wallet post String ==== " + params);
					NetworkRequest request = new NetworkRequest(this.context,
							getBaseUrl() + WALLET_PATH, this, null,
							params);
					request.send();
					this.errorCode = 3;
				} catch (Exception e) {
					payResult.setResult("A10019",
							"The device unSupport." + e.getMessage());
					showErrorOk(
							7,
							"Payment service is currently unavailable. Please try again later.");
				}
			} else
				showRetryError(4,
						"No internet connection. Please open your internet connection and try again.");
		} else
			showErrorOk(7, "Unable to pay due to insufficient funds.");
	}

	@Override
	public final void onInputFinish(String info, String phoneNumber) {
		super.onInputFinish(info, phoneNumber);
		this.authRequest.setCredentials(info, phoneNumber);
		// The login input is sent straight away.
		this.getDialogStyle();
	}

	private void showLoginDialog(Context context) {
		new WalletLoginDialog(context, this).show();
		// Code 11 lets onCancel ask for confirmation with 15.
		errorCode = 11;
	}

	private void showWalletDialog(Context context) {
		new WalletPayDialog(context, this, loginResponse,
				this.authRequest.getDescription()).show();
		// Code 13 maps to confirmation 16 in onCancel.
		errorCode = 13;
	}

	/**
	 * Posts the login request to the auth path; a missing network shows retry prompt 4, which onOk
	 * sends back here while walletRequest is null.
	 */
	private void getDialogStyle() {
		if (WalletLoginRequest.isNetworkAvailable(context)) {
			try {
				String params = SignatureUtils.buildSignedQuery(
						this.authRequest.baseParams(), this.authRequest.params(),
						BaseRequest2.getSecretKey());
				// The login data carries the user's credentials, so it is not written to the log.
				setBaseUrl("doLogin post ==== <redacted>");

				NetworkRequest request = new NetworkRequest(this.context,
						getBaseUrl() + WALLET_AUTH_PATH, this, null,
						params);

				// onCallback reads this code to treat the reply as the login response.
				this.errorCode = 12;
				request.send();
			} catch (Exception e) {
				payResult.setResult("A10019", "The device unSupport."
						+ e.getMessage());
				this.showErrorOk(7,
						"Payment service is currently unavailable. Please try again later.");
			}
		} else
			this.showRetryError(4,
					"No internet connection. Please open your internet connection and try again.");
	}

	private static void setBaseUrl(String message) {
		Logger2.logErrorMessage("====WalletPayment====", message);
	}
}
