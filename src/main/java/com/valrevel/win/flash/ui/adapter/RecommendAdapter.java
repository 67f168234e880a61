/*
 * Lays out recommended products two per row: row i shows products 2i and 2i+1, and the second slot
 * is hidden when no product is left for it. Prices sit in a separate list set by setInfos and are
 * matched to products by the same index. refreshHolders pushes new prices into rows already on
 * screen without rebinding them. It takes those row views and the first visible row position.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RecommendFlashView;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.PriceInfo;
import unnamed.CommendedProduct;

public class RecommendAdapter extends BaseListAdapter<CommendedProduct> {

    /**
     * A list parallel to the products, null until setInfos is called. A missing or short list
     * leaves a slot with a null price.
     */
    private List<PriceInfo> infos;

    public RecommendAdapter(Context context, List<CommendedProduct> products) {
        super(context, products);
    }

    // Each row shows two products
    @Override
    public int getCount() {
        // The row count rounds up: 4 products give 2 rows, and 5 give 2 + 1 = 3, the last holding
        // a single product.
        if (getListSize() % 2 == 0) {
            return getListSize() / 2;
        } else {
            return ((getListSize() / 2)) + 1;
        }
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        try {
            if (null == view) {
                view = View.inflate(mContext, R.layout.adapter_recommend, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            CommendedProduct firstItem = null;
            PriceInfo firstPriceInfo = null;
            CommendedProduct secondItem = null;
            PriceInfo secondPriceInfo = null;
            // The guard looks up the item at index i, the row number, while the slots below use
            // indices 2i and 2i+1.
            if (getPositionItem(i) != null) {


                // For example, with 5 products, row 2 takes product 4 in the first slot, and 5 < 5
                // fails, so the second slot is hidden.
                if (i * 2 < getListSize()) {
                    firstItem = getPositionItem(i * 2);
                    if (null != infos && infos.size() > i * 2) {
                        firstPriceInfo = infos.get(i * 2);
                    }
                }
                if (i * 2 + 1 < getListSize()) {
                    // The slot is made visible again because a recycled row may have had it set to
                    // GONE.
                    holder.mSecondView.setVisibility(View.VISIBLE);
                    secondItem = getPositionItem(i * 2 + 1);
                    if (null != infos && infos.size() > i * 2 + 1) {
                        secondPriceInfo = infos.get(i * 2 + 1);
                    }
                    holder.mSecondView.setDataAndNotify(secondItem);
                    holder.mSecondView.refresh(secondPriceInfo);
                } else {
                    holder.mSecondView.setVisibility(View.GONE);
                }
                holder.mFirstView.setDataAndNotify(firstItem);
                holder.mFirstView.refresh(firstPriceInfo);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    public void setInfos(List<PriceInfo> infos) {
        this.infos = infos;
    }


    /**
     * Assumes views.get(i) is row firstVisibleItem + i and that setInfos has been called with a
     * non-null list. With firstVisibleItem 3 and i = 1, row 4 gets prices 8 and 9. Views without
     * this holder tag are skipped.
     */
    public void refreshHolders(List<View> views, int firstVisibleItem) {

        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getTag() instanceof RecommendAdapter.ViewHolder) {
                RecommendAdapter.ViewHolder holder = (ViewHolder) views.get(i).getTag();
                if (infos.size() > (i + firstVisibleItem) * 2) {
                    holder.mFirstView.refresh(infos.get((i + firstVisibleItem) * 2));
                }
                if (infos.size() > (i + firstVisibleItem) * 2 + 1) {
                    holder.mSecondView.refresh(infos.get((i + firstVisibleItem) * 2 + 1));
                }
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.mFirstView)
        RecommendFlashView mFirstView;
        @BindView(R.id.mSecondView)
        RecommendFlashView mSecondView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
