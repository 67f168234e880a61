/*
 * A PayCallback3 given to WalletSelectDialog. Its only action is to refresh the owning
 * WalletPayDialog's balance view when onCancel is called, which WalletItemClickListener does after
 * a wallet is chosen. Every other event is ignored.
 */
package unnamed;

import android.content.Context;

import com.android.network.NetworkResponse;

final class WalletRefreshCallback implements PayCallback3 {
	final WalletPayDialog walletDialog;
	final Context context;

	WalletRefreshCallback(WalletPayDialog walletDialog, Context context) {
		super();
		this.walletDialog = walletDialog;
		this.context = context;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onOk() {
	}

	@Override
	public void onError() {
	}

	@Override
	public void onCancel() {
		// Passes its stored context so refreshBalance can look up the button drawables.
		walletDialog.refreshBalance(context); // 数据回传
	}

	@Override
	public void launchPay() {
	}

	@Override
	public void onWalletPay() {
	}

	@Override
	public boolean onCallback(NetworkResponse response) {
		return false;
	}

	@Override
	public void onInputFinish(String email, String password) {
	}

	@Override
	public void onPay() {
	}
}
