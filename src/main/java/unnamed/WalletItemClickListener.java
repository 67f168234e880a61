package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Handles a tap in the wallet selection list. A wallet that can pay with points is selected, the
 * dialog closes, and the listener's onCancel runs, which WalletPayDialog's callback uses to
 * refresh its balance view.
 */
final class WalletItemClickListener implements AdapterView.OnItemClickListener {
		final WalletSelectDialog dialog;
		final Context context;

		WalletItemClickListener(WalletSelectDialog dialog, Context context) {
			super();
			this.dialog = dialog;
			this.context = context;
		}

		public void onItemClick(AdapterView<?> parent, View itemView, int position,
				long id) {
			if (dialog.wallets.get(position).canPayWithPoints()) {

				this.dialog.adapter.selectItem(position);
				this.dialog.dismiss();
				this.dialog.listener.onCancel();
			} else {
				// 1 is Toast.LENGTH_LONG. The selection and dialog stay unchanged.
				Toast.makeText(this.context, "Insufficient Balance.", 1).show();
			}
		}
}
