/*
 * Shows a flat list of auction items two per row, pairing each item with an optional price entry
 * at the same index in a separate list. getView maps row n to items 2n and 2n+1 and hides the
 * second cell when no item is left for it. It then pushes item and price into each HomeFlashView.
 * setExtraItems replaces the price list, and refreshViews reapplies prices to rows already on
 * screen without rebinding their items.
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

import unnamed.BaseListAdapter;
import unnamed.PriceInfo;
import unnamed.AuctionItem;

/**
 * 한 줄에 두 개의 상품을 표시하는 Adapter
 */
public class AreaAdapter extends BaseListAdapter<AuctionItem> {
    /**
     * Price entries in the same order as the items. In getView, a null or shorter list leaves the
     * affected cells with a null price.
     */
    private List<PriceInfo> extraItems;

    public AreaAdapter(Context c, List<AuctionItem> list) {
        super(c, list);
    }

    @Override public int getCount() {
        // Row count is half the item count rounded up, so 5 items give 3 rows and 4 give 2; a null
        // list gives 0.
        return getList() == null ? 0 : (getListSize() % 2 == 0 ? getListSize() / 2 : getListSize() / 2 + 1);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_area, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        AuctionItem item1 = null;
        AuctionItem item2 = null;
        PriceInfo pInfo1 = null;
        PriceInfo pInfo2 = null;

        // With 5 items, row 2 takes item 4 for its first cell, and the check below finds no item
        // 5, so the second cell is hidden.
        if(position * 2 < getListSize()) {
            item1 = getPositionItem(position * 2);
            if(extraItems != null) {
                if(extraItems.size() > position * 2) {
                    pInfo1 = extraItems.get(position * 2);
                }
            }

        }
        if(position * 2 + 1 < getListSize()) {
            viewHolder.mSecondView.setVisibility(View.VISIBLE);

            item2 = getPositionItem(position * 2 + 1);

            if(extraItems != null) {
                if(extraItems.size() > position * 2 + 1) {
                    pInfo2 = extraItems.get(position * 2 + 1);
                }
            }
            viewHolder.mSecondView.setDataAndNotify(item2);
            viewHolder.mSecondView.refresh(pInfo2);
        } else {
            // The second cell is hidden rather than cleared, so a recycled row may still hold its
            // old item without showing it.
            viewHolder.mSecondView.setVisibility(View.GONE);
        }
        viewHolder.mFirstView.setDataAndNotify(item1);
        viewHolder.mFirstView.refresh(pInfo1);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.mAreaItemView) View mAreaItemView;
        @BindView(R.id.mFirstView)
        HomeFlashView mFirstView;
        @BindView(R.id.mSecondView)
        HomeFlashView mSecondView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public void setExtraItems(List<PriceInfo> extraItems) {
        this.extraItems = extraItems;
    }

    /**
     * 아이템 가격을 갱신한다.
     */
    public void refreshViews(List<View> tags, int topIndex) {
        // tags are row views in screen order and topIndex is the adapter row of the first one, so
        // view i shows row i+topIndex. With topIndex 3, view 0 takes prices 6 and 7. Views whose
        // tag is not a ViewHolder are skipped.
        ViewHolder viewHolder;
        for(int i=0; i<tags.size(); i++) {
            if(tags.get(i).getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder)tags.get(i).getTag();
                if(extraItems.size() > ((i+topIndex) * 2)) {
                    viewHolder.mFirstView.refresh(extraItems.get((i+topIndex) * 2));
                }
                if(extraItems.size() > ((i+topIndex) * 2 + 1)) {
                    viewHolder.mSecondView.refresh(extraItems.get((i+topIndex) * 2 + 1));
                }
            }
        }
    }
}
