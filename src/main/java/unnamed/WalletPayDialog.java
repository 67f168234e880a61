/*
 * Shows a wallet payment summary from a PaymentSession: the amount, the points the selected wallet
 * needs, any shortfall against its balance, and its balances. The pay button is enabled only when
 * the balance covers the points. When a wallet is selected, a WalletSelectDialog is built whose
 * callback calls refreshBalance after a new choice. Package-visible fields are shared with the
 * click listeners, which toggle the folder section, open the selection dialog, or start payment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * WalletPayDialog,该类继承自BaseDialog,该类扩展了相应钱包功能选择,当检测到有2个及以上的钱包时,页面的展示也不同;
 */
public final class WalletPayDialog extends BaseDialog {
	private LayoutInflater inflater;
	/**
	 * Written by FolderToggleListener with the folder content's visibility at each click.
	 */
	int folderVisibility;
	private TextView otherWalletsText;
	private TextView pointsText;
	private TextView emailText;
	private Button payButton;
	private TextView descriptionView;
	private TextView needPointsText;
	private TextView ownPointsText;
	private TextView moneyTypeText;
	private RelativeLayout otherWalletsButton;
	LinearLayout folderContent;
	private LinearLayout balanceLayout;
	private RelativeLayout folderLayout;
	private TextView balanceStateText;
	ImageButton folderButton;
	private PaymentSession session;
	private View root;
	/**
	 * Replaced by the session's list in the constructor and on every refresh.
	 * OtherWalletsClickListener reads its size.
	 */
	ArrayList<PayableBalance> wallets = new ArrayList<PayableBalance>();

	TextView pointOperatorText;
	private PayableBalance selectedWallet;
	private String descriptionText;

	/**
	 * Created only when the session has a selected wallet; otherwise it stays null.
	 */
	WalletSelectDialog dialog;

	public WalletPayDialog(Context context, PayCallback3 listener,
			PaymentSession session, String descriptionText) {
		super(context, listener);
		inflater = LayoutInflater.from(context);

		this.session = session;
		this.descriptionText = descriptionText;
		root = inflater.inflate(
				ResourceUtils.getLayoutId(context, "mol_wall_pay"), null);
		folderLayout = ((RelativeLayout) root.findViewById(ResourceUtils
				.getIdId(context, "mol_isfolder")));
		folderContent = ((LinearLayout) root.findViewById(ResourceUtils
				.getIdId(context, "mol_folder_content")));
		folderButton = ((ImageButton) root.findViewById(ResourceUtils.getIdId(
				context, "mol_folder_image")));

		otherWalletsText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_other_wallets")));
		pointsText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_pay_points")));
		emailText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_email")));
		payButton = ((Button) root.findViewById(ResourceUtils.getIdId(context,
				"mol_wallet_pays")));
		descriptionView = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_descriptionId")));
		needPointsText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_you_need_points")));
		ownPointsText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_you_own_points")));
		otherWalletsButton = ((RelativeLayout) root.findViewById(ResourceUtils
				.getIdId(context, "mol_other_wallets_btn")));
		balanceLayout = ((LinearLayout) root.findViewById(ResourceUtils
				.getIdId(context, "mol_is_banlance")));
		balanceStateText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_balance_state")));
		pointOperatorText = ((TextView) root.findViewById(ResourceUtils
				.getIdId(context, "mol_point_opertor")));
		moneyTypeText = ((TextView) root.findViewById(ResourceUtils.getIdId(
				context, "mol_money_type")));

		setContentView(root);
		// The session's list and selected wallet are read after setContentView and before any text
		// is set.
		wallets = session.getWallets();

		emailText.setText("(" + session.getEmail() + ")");
		descriptionView.setText(this.descriptionText);

		selectedWallet = session.getSelectedWallet();

		// The other-wallets row is shown only when there is more than one wallet.
		if (wallets.size() > 1) {
			otherWalletsButton.setVisibility(View.VISIBLE);
		} else {
			otherWalletsButton.setVisibility(View.GONE);
		}

		if (selectedWallet != null) {
			// The balance view is filled before the selection dialog is created.
			refreshBalance(context);
			// 第三个参数是一个接口，对应的是WalletSelectDialog
			dialog = new WalletSelectDialog(context, wallets,
					new WalletRefreshCallback(this, context));
		}

		folderLayout.setOnClickListener(new FolderToggleListener(this, context));

		// The button's enabled state and background come from refreshBalance, so this listener
		// only fires when the balance covered the points.
		payButton.setOnClickListener(new PayClickListener2(this, listener));

		otherWalletsText.setOnClickListener(new OtherWalletsClickListener(this,
				context));
	}

	/**
	 * Re-reads the selected wallet and wallet list from the session, then refills every amount and
	 * balance text. It needs a selected wallet in the session; the constructor calls it only in
	 * that case.
	 */
	final void refreshBalance(Context context) {
		selectedWallet = session.getSelectedWallet();
		wallets = session.getWallets();

		moneyTypeText.setText(session.getSelectedWallet().getName());

		pointsText.setText(session.getCurrencyCode() + " "
				+ AppUtils.formatMoney(session.getAmount()));
		emailText.setText("(" + session.getEmail() + ")");
		descriptionView.setText(this.descriptionText);


		needPointsText.setText(AppUtils.formatInteger(selectedWallet.getPayablePoints())
				+ " MOLPoints");

		// A positive difference between the points needed and the points held is the shortfall.
		// Example: 500 needed and 300 held shows 200 missing, reveals the shortfall row and
		// disables the pay button. With 600 held, it shows 0 and enables the button.
		if (selectedWallet.getPayablePoints() - selectedWallet.getPointsBalance() > 0) {
			ownPointsText.setText(AppUtils.formatInteger(selectedWallet.getPayablePoints()
					- selectedWallet.getPointsBalance()) + " MOLPoints");
			balanceLayout.setVisibility(View.VISIBLE);
			payButton.setEnabled(false);
			payButton.setBackgroundResource(ResourceUtils.getDrawableId(
					context, "mol_btn_unable"));
		} else {
			ownPointsText.setText(0 + " MOLPoints");
			balanceLayout.setVisibility(View.GONE);
			payButton.setEnabled(true);
			payButton.setBackgroundResource(ResourceUtils.getDrawableId(
					context, "mol_btn_bg"));
		}

		// Shows points and money balance together, in the wallet's own currency code.
		balanceStateText.setText("Balance: "
				+ AppUtils.formatInteger(selectedWallet.getPointsBalance()) + " MOLPoints"
				+ " / " + selectedWallet.getCurrencyCode() + " "
				+ AppUtils.formatMoney(selectedWallet.getAmountBalance()));
	}

	private void reloadWallets() {
		// Refreshes only the wallet list, email, description, selection and other-wallets row;
		// balance texts are left as they were.
		wallets = session.getWallets();

		emailText.setText("(" + session.getEmail() + ")");
		descriptionView.setText(this.descriptionText);

		selectedWallet = session.getSelectedWallet();

		if (wallets.size() > 1) {
			otherWalletsButton.setVisibility(View.VISIBLE);
		} else {
			otherWalletsButton.setVisibility(View.GONE);
		}
	}
}
