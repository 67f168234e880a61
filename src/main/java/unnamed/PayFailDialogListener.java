/*
 * Dialog click handler that closes the dialog and reports the activity's order as failed through
 * the shared pay callback, with code 0 and an empty message. It then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.fentenix.alpha.pay.channel.weixinpay.WeixinPayHandler;
import com.fentenix.alpha.pay.channel.weixinpay.WeixinWapPayActivity;

/**
 * 支付失败方式回调
 * 
 * 
 */
public class PayFailDialogListener implements DialogInterface.OnClickListener {

	final WeixinWapPayActivity activity;

	public PayFailDialogListener(final WeixinWapPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialog.cancel();
		WeixinPayHandler.mCallback.onPayFail(WeixinWapPayActivity.getPayInfo(activity).getOrderID(),
				0, "");
		activity.finish();
	}

}
