/*
 * Passes each payment result on to the listener given to configure, if one is set, and then clears
 * the PIN dialog's cache on every call, even when no listener is set.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.mol.payment.PaymentListener;

public final class PaymentCallbackRelay implements PaymentListener {
	private PaymentListener listener;
	private Context context;

	public final void configure(Context context, PaymentListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public final void onBack(int payType, Bundle ret) {
		if (this.listener != null) {
			this.listener.onBack(payType, ret);
		}
		PinInputDialog.clearCache();
	}
}
