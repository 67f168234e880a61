/*
 * Adapts a payment SDK callback to PayMethodActivity: the two-argument call first marks the
 * callback as received on the activity, then hands the result code and string to it for handling.
 */
package unnamed;

import com.baidu.android.pay.PayCallBack;
import com.ipaynow.plugin.presenter.PayMethodActivity;

class PayCallBackAdapter implements PayCallBack {
	final PayMethodActivity activity;

	PayCallBackAdapter(PayMethodActivity activity){
		this.activity = activity;
	}

	public boolean a() {
		return true;
	}

	public void a(int resultCode, String resultString) {
		PayMethodActivity.setPayCallbackReceived(activity, Boolean.valueOf(true));
		PayMethodActivity.handlePayCallback(activity, resultCode, resultString);
	}
}
