/*
 * Handles the pay button of a WalletPayDialog by telling the callback to pay and then dismissing
 * the dialog.
 */
package unnamed;

import android.view.View;

final class PayClickListener2 implements View.OnClickListener {
		final WalletPayDialog dialog;
		final PayCallback3 callback;

		PayClickListener2(WalletPayDialog dialog, PayCallback3 callback) {
			super();
			this.dialog = dialog;
			this.callback = callback;
		}

		@Override
		public void onClick(View v) {
			this.callback.onPay();
			dialog.dismiss();
		}
}
