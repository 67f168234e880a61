/*
 * Queries the status of an existing payment as soon as it is constructed and reports the outcome
 * straight to the listener, with payType 2 and no dialogs. onPay appends the signed query to the
 * payments? path and sends it by GET or by the request's default send, as useGet selects.
 * onCallback parses the reply into a PaymentDetail and accepts it only when its signature
 * verifies.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.android.network.NetworkResponse;

public final class QueryPayment extends PaymentHandler {
	private PaymentReferenceRequest queryRequest;
	private PaymentDetail paymentDetail;
	/**
	 * PaytogoPayment's confirmation query uses this same path; the trailing ? lets the signed
	 * query follow directly.
	 */
	protected static final String QUERY_PATH = "payments?";

	private boolean useGet = false;

	public QueryPayment(Context context, BaseRequest2 baseRequest,
			Bundle paramsBundle, PaymentCallbackRelay callback, boolean useGet) {
		super(context, callback);
		// This must be assigned before the constructor calls onPay, since onPay reads it.
		this.useGet = useGet;
		queryRequest = new PaymentReferenceRequest(baseRequest, paramsBundle);
		queryRequest.addToBundle(payResult.getBundle());
		this.payType = 2;
		onPay();
	}

	@Override
	public final boolean onCallback(NetworkResponse response) {
		errorCode = 2;
		if (!super.onCallback(response)) {
			paymentDetail = new PaymentDetail(response.body);
			if (SignatureUtils.verifySignature(paymentDetail.baseParams(),
					BaseRequest2.getSecretKey(), paymentDetail.getSignature())) {
				// On success, the detail fields are added to the result bundle before the listener
				// is called.
				if (this.checkPaymentResult(paymentDetail.getPaymentStatusCode())) {
					payResult.setResult("A10000",
							"Congratulations! You have successfully query. ");
					paymentDetail.addToBundle(payResult.getBundle());
					this.errorCode = 1;
					listener.onBack(this.payType, payResult.getBundle());
				}
			} else {
				payResult.setResult("40103", "Invalid secret key.");
				listener.onBack(this.payType, payResult.getBundle());
			}
		}
		return true;
	}

	@Override
	public final void launchPay() {
		super.launchPay();
	}

	@Override
	public final void onPay() {
		super.onPay();
		if (PaymentReferenceRequest.isNetworkAvailable(this.context)) {
			try {
				String params = SignatureUtils.buildSignedQuery(
						this.queryRequest.baseParams(),
						this.queryRequest.params(), BaseRequest2.getSecretKey());
				setBaseUrl("query con ==== " + params);
				String url = this.getBaseUrl() + QUERY_PATH + params;

				NetworkRequest request = new NetworkRequest(this.context, url,
						this);
				if (this.useGet) {
					request.sendAsGet();
				} else {
					request.send();
				}
				errorCode = 3;
			} catch (Exception e) {
				payResult.setResult("A10019", "The device unSupport."
						+ e.getMessage());
				// Every failure here ends in a listener call: a build error reports A10019 and
				// network loss reports A10004.
				listener.onBack(this.payType, payResult.getBundle());
			}
		} else {
			payResult.setResult("A10004", "network failed");
			listener.onBack(this.payType, payResult.getBundle());
		}
	}

	private static void setBaseUrl(String message) {
		Logger2.logErrorMessage("====QueryPayment====", message);
	}
}
