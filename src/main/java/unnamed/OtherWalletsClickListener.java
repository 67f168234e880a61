/*
 * Opens the dialog's wallet selection dialog when at least two wallets are listed. With fewer
 * wallets it shows a toast instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class OtherWalletsClickListener implements View.OnClickListener {
		final WalletPayDialog dialog;
		final Context context;

		OtherWalletsClickListener(WalletPayDialog dialog, Context context) {
			super();
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			if (this.dialog.wallets.size() >= 2) {
				this.dialog.dialog.show();
			} else {
				AppUtils.showToast("Only one wallet.", this.context);
			}
		}
}
