/*
 * Receives the SMS sent status, drops any broadcast that lacks the token of the latest send, and
 * forwards the result to the payment's handler as message 1 for success or 2 for anything else.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class SmsSentReceiver extends BroadcastReceiver {

	SmsSentReceiver(PaytogoPayment paytogoPayment) {
		this.payment = paytogoPayment;
	}

	final PaytogoPayment payment;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String token = intent.getStringExtra(PaytogoPayment.EXTRA_SMS_TOKEN);
		if (token == null || !token.equals(payment.smsSentToken)) {
			return;
		}
		Message message = new Message();

		switch (getResultCode()) {
		// -1 is Activity.RESULT_OK; every other result code counts as a failure.
		case -1:
			message.obj = "sms send success";
			message.what = 1;
			payment.handler.sendMessage(message);
			break;
		default:
			message.obj = "sms send failed";
			message.what = 2;
			payment.handler.sendMessage(message);
		}
	}
}
