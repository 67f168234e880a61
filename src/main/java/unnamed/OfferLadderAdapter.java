/*
 * A BaseAdapter that builds each cell in code as a centred, single-line TextView, reusing the
 * recycled view when the list hands back a TextView. Every getView call creates a fresh rounded
 * GradientDrawable, so a reused cell never keeps the colours of the item it showed before. Each
 * OfferItem's selected flag is read on every bind, so after changing it the caller must refresh
 * the list, for example with notifyDataSetChanged, for the cell to redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevel.win.flash.R;

import java.util.List;

/**
 * Cells of the bid-count ladder: one outlined label per OfferItem, filled when the item is
 * selected.
 */
public class OfferLadderAdapter extends BaseAdapter {

    /**
     * One ladder step: its label (the bid count as text) and whether it is the chosen one.
     */
    public static class OfferItem {
        public String label;
        public boolean selected;

        public OfferItem(String label) {
            this.label = label;
        }
    }

    private final Context mContext;
    /**
     * Held by reference, not copied, so changes to the list or to an item's selected flag show
     * after the next bind.
     */
    private final List<OfferItem> mItems;

    public OfferLadderAdapter(Context context, List<OfferItem> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list shows an empty ladder, which also means getItem is never called on it.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public OfferItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell;
        if (convertView instanceof TextView) {
            cell = (TextView) convertView;
        } else {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The height is 32dp converted to pixels with truncation, e.g. 48px at density 1.5.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        }
        OfferItem item = getItem(position);
        int accent = ContextCompat.getColor(mContext, R.color.flash_detail_base);
        int normal = ContextCompat.getColor(mContext, R.color.flash_text_normal);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        // The stroke is at least 1px, because at density 0.75 dp(1) truncates to 0 and would draw
        // no border.
        background.setStroke(Math.max(1, dp(1)), item.selected ? accent : normal);
        // Unselected cells get a fully transparent fill and show only the outline; selected cells
        // are filled with the accent colour and get white text below.
        background.setColor(item.selected ? accent : 0x00000000);
        cell.setBackground(background);
        cell.setTextColor(item.selected ? 0xFFFFFFFF : normal);
        cell.setText(item.label);
        return cell;
    }

    /**
     * Converts density-independent pixels to whole pixels by truncation: dp(4) at density 2.625 is
     * 10.5, returned as 10.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
