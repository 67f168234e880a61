/*
 * A dialog that lists wallets and reports a choice through WalletItemClickListener. It keeps the
 * given list and an adapter over it. With three or more wallets, the list container gets a fixed
 * height taken from a dimension resource. When it opens, the list is scrolled to a preferred
 * wallet.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public final class WalletSelectDialog extends BaseDialog {
	private ListView walletList;
	private LinearLayout listContainer;
	/**
	 * Package-visible so WalletItemClickListener can check the tapped wallet.
	 */
	ArrayList<PayableBalance> wallets = new ArrayList<PayableBalance>();
	private LayoutInflater inflater;
	private View root;
	/**
	 * WalletItemClickListener tells it which position was selected.
	 */
	WalletSelectAdapter adapter;

	public WalletSelectDialog(final Context context,
			ArrayList<PayableBalance> wallets, final PayCallback3 listener) {
		super(context, listener);
		inflater = LayoutInflater.from(context);

		root = inflater.inflate(
				ResourceUtils.getLayoutId(context, "mol_wall_select"), null);
		walletList = ((ListView) root.findViewById(ResourceUtils.getIdId(context,
				"mol_wallet_select_list")));
		setContentView(root);

		// Looked up on the dialog after setContentView, not on the inflated root.
		listContainer = ((LinearLayout) findViewById(ResourceUtils.getIdId(
				context, "mol_selectorList")));

		this.wallets = wallets;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listContainer
				.getLayoutParams();
		// With up to two wallets, the container keeps its layout height.
		if (this.wallets.size() >= 3) {
			params.height = ((int) context.getResources().getDimension(
					ResourceUtils.getDimenId(context, "mol_select_wallet_height")));
			listContainer.setLayoutParams(params);
		}

		adapter = new WalletSelectAdapter(context, this.wallets);
		walletList.setAdapter(adapter);

		walletList.setOnItemClickListener(new WalletItemClickListener(this, context));
		if (wallets != null) {
			for (int i = 0; i < wallets.size(); i++) {
				// The loop does not stop at the first match, so when several wallets are preferred
				// the list ends on the last one.
				if (((PayableBalance) wallets.get(i)).isPreferred()) {
					walletList.setSelection(i);
				}
			}
		}
	}
}
