/*
 * List adapter over a PayableBalance list owned by the caller. selectItem changes the preferred
 * flags on those shared objects in place, so anything holding the same list sees the pick, then
 * asks the list to redraw. Each row is a CheckedTextView with a radio mark, built on first use and
 * reused when the list recycles it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * Rows of the wallet picker: each wallet's name and points balance, the picked one checked.
 * Picking marks the wallet preferred in the list the payment session shares.
 */
public final class WalletSelectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PayableBalance> wallets;

    public WalletSelectAdapter(Context context, ArrayList<PayableBalance> wallets) {
        this.context = context;
        this.wallets = wallets;
    }

    /** Marks the wallet at position as the one to pay with, and no other. */
    public void selectItem(int position) {
        // Every wallet is written, so after an in-range position exactly one is preferred; for
        // example, position 1 of three gives false, true, false. An out-of-range position clears
        // them all.
        for (int i = 0; i < wallets.size(); i++) {
            wallets.get(i).setPreferred(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are not asked for any position.
        return wallets == null ? 0 : wallets.size();
    }

    @Override
    public Object getItem(int position) {
        return wallets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is only ever a row built below, so the cast holds; padding and check mark
        // are set once, and only text and checked state change on reuse.
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = new CheckedTextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setCheckMarkDrawable(android.R.drawable.btn_radio);
        }
        PayableBalance wallet = wallets.get(position);
        // Name, two spaces, the balance as formatted by AppUtils.formatInteger, then the unit.
        row.setText(wallet.getName() + "  " + AppUtils.formatInteger(wallet.getPointsBalance()) + " MOLPoints");
        row.setChecked(wallet.isPreferred());
        return row;
    }
}
