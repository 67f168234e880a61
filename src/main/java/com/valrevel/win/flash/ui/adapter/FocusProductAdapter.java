/*
 * Lays out a list of AuctionItem values two per row, each row holding a left and a right
 * HomeFlashView. A second list of PriceInfo values, set with setExtraItems, is matched to the
 * items by the same index. Each cell's refresh receives its PriceInfo on bind and again through
 * refreshVisibleHolders for rows already on screen.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

import java.util.List;

import unnamed.AuctionItem;
import unnamed.BaseListAdapter;
import unnamed.PriceInfo;

public class FocusProductAdapter extends BaseListAdapter<AuctionItem> {

    private List<PriceInfo> extraItems;

    public FocusProductAdapter(Context context, List<AuctionItem> list) {
        super(context, list);
    }

    @Override
    public int getCount() {
        // Rows are the item count divided by two, rounded up: 5 items give 3 rows, 4 give 2, and a
        // null list gives 0.
        return null == getList() ? 0 : getListSize() % 2 == 0 ? getListSize() / 2 : getListSize() / 2 + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_favorite_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AuctionItem leftItem;
        final PriceInfo leftInfo;
        // Row p holds items 2p and 2p+1. With 5 items, row 2 gets item 4 on the left; since 5 is
        // not below 5, the right cell is hidden.
        if (position * 2 < getListSize()) {
            leftItem = getPositionItem(position * 2);
            // A missing or shorter PriceInfo list gives null info rather than an out-of-range
            // lookup.
            leftInfo = null != extraItems && extraItems.size() > position * 2 ? extraItems.get(position * 2) : null;
        } else {
            leftItem = null;
            leftInfo = null;
        }
        final AuctionItem rightItem;
        final PriceInfo rightInfo;
        if (position * 2 + 1 < getListSize()) {
            viewHolder.mSecondView.setVisibility(View.VISIBLE);
            rightItem = getPositionItem(position * 2 + 1);
            rightInfo = null != extraItems && extraItems.size() > position * 2 + 1 ? extraItems.get(position * 2 + 1) : null;
            viewHolder.mSecondView.setDataAndNotify(rightItem);
            viewHolder.mSecondView.refresh(rightInfo);
        } else {
            viewHolder.mSecondView.setVisibility(View.GONE);
        }
        viewHolder.mFirstView.setDataAndNotify(leftItem);
        viewHolder.mFirstView.refresh(leftInfo);
        return convertView;
    }

    public void setExtraItems(List<PriceInfo> list) {
        this.extraItems = list;
    }

    /**
     * startIndex is the adapter row of views[0], so views[i] shows items 2(startIndex+i) and the
     * one after. extraItems must already be set, since its size is read with no null check. Cells
     * with no matching entry keep their state, and views without this ViewHolder tag are skipped.
     */
    public void refreshVisibleHolders(List<View> views, int startIndex) {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getTag() instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) views.get(i).getTag();
                if (extraItems.size() > (i + startIndex) * 2) {
                    viewHolder.mFirstView.refresh(extraItems.get((i + startIndex) * 2));
                }
                if (extraItems.size() > (i + startIndex) * 2 + 1) {
                    viewHolder.mSecondView.refresh(extraItems.get((i + startIndex) * 2 + 1));
                }
            }
        }
    }

    public static class ViewHolder {
        @BindView(R.id.mAreaItemView)
        View mAreaItemView;
        @BindView(R.id.mFirstView)
        HomeFlashView mFirstView;
        @BindView(R.id.mSecondView)
        HomeFlashView mSecondView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
