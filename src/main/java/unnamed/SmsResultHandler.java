/*
 * Turns the payment's timer and SMS status messages into actions on the PaytogoPayment it holds.
 * Messages 6 and 5 close the wait dialog and run a confirmation query, 1 only unregisters the SMS
 * receiver, and 2 cancels pending queries and offers to resend.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class SmsResultHandler extends Handler {
	SmsResultHandler(PaytogoPayment paytogoPayment) {
		this.payment = paytogoPayment;
	}

	final PaytogoPayment payment;

	@Override
	public final void handleMessage(Message msg) {

		synchronized (this) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 6:
				PaytogoPayment.logDebug("===SMS_ReConfirm1==" + payment.elapsedWait);
				payment.dismissProgress();
				payment.getDialogStyle();
				break;
			case 1:
				PaytogoPayment.logDebug("===send SMS Success==");
				payment.unregisterSmsReceiver(payment.context);
				break;
			case 5:
				PaytogoPayment.logDebug("===receive SMS_Simulate_Sending==");
				payment.dismissProgress();
				// The simulated path skips the first delay, so the retry series starts from zero
				// here.
				payment.elapsedWait = 0;
				payment.getDialogStyle();
				break;
			case 2:
				PaytogoPayment.logDebug("===send SMS Failed==");
				// Removing pending message 6 stops confirmation queries for the failed send; retry
				// prompt 24 leads onOk back to sendSms.
				payment.handler.removeMessages(6);
				payment.unregisterSmsReceiver(payment.context);
				payment.dismissProgress();
				payment.showRetryError(24, "SMS Messages Fail to Send\uff0cPlease Retry.");
			}
		}
	}
}
