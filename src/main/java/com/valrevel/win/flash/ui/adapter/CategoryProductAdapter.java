/*
 * Shows one CategoryFlashView per AuctionItem and overlays price data from a separate PriceInfo
 * list matched by index. getView reuses the row's holder via the tag, hands the row its item and
 * position, then its PriceInfo, then the current category id, in that order. setFlashItems
 * replaces the price list and redraws the list. setCategoryId only stores the id, which reaches
 * rows on their next getView.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CategoryFlashView;

import java.util.List;

import unnamed.AuctionItem;
import unnamed.BaseListAdapter;
import unnamed.PriceInfo;

public class CategoryProductAdapter extends BaseListAdapter<AuctionItem> {

    /**
     * Price entries that line up with the item list by position. They are used only while both
     * lists have the same size.
     */
    private List<PriceInfo> flashItems;

    private String categoryId;

    public CategoryProductAdapter(Context context, List<AuctionItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        View view = null;
        try {
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.adapter_category_product, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The item is pushed into the view along with its position before any price refresh,
            // so the refresh applies on top of freshly set data.
            if (getList() != null && getListSize() > 0) {
                AuctionItem auctionItem = getPositionItem(position);
                viewHolder.mCategoryFlashView.setDataAndNotify(auctionItem, position);
            }
            // With 5 items and 4 price entries the sizes differ, so no row is refreshed. This
            // check also keeps get(position) inside the price list.
            if (flashItems != null && getListSize() == flashItems.size()) {
                viewHolder.mCategoryFlashView.refresh(flashItems.get(position), position);
            }

            // Set on every call, so each recycled row picks up the latest stored id.
            viewHolder.mCategoryFlashView.setCategoryId(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {

        @BindView(R.id.mCategoryFlashView)
        CategoryFlashView mCategoryFlashView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Replacing the list triggers notifyDataSetChanged, so visible rows re-run getView and take
     * the new prices at once.
     */
    public void setFlashItems(List<PriceInfo> flashItems) {
        this.flashItems = flashItems;
        notifyDataSetChanged();
    }

    /**
     * No refresh is requested here; rows receive the new id only when they are next drawn.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
