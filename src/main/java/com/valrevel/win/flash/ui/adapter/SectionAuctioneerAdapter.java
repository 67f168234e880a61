/*
 * Shows one HomeAuctioneerView per PeriodItem, refreshed with the item and the source string given
 * at construction. The framework callbacks delegate to the public createHolder and bindHolder.
 * Prices arrive separately. setPrices stores a list matched by position and rebinds every row.
 * refreshPrices updates only the visible rows by matching each price to an item id.
 */
package com.valrevel.win.flash.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeAuctioneerView;

import java.util.List;

import unnamed.PeriodItem;
import unnamed.PriceInfo;
import unnamed.Logger;

public class SectionAuctioneerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PeriodItem> auctioneers;
    private List<PriceInfo> prices;
    private String source;

    public SectionAuctioneerAdapter(Context context, List<PeriodItem> auctioneers, String source) {
        this.context = context;
        this.auctioneers = auctioneers;
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not applied.
        View view = View.inflate(context, R.layout.adapter_auctioneer_sub, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }


    public void bindHolder(ViewHolder viewHolder, int position) {
        // With a null or empty list nothing is bound, and getItemCount reports 0 in that case.
        if (auctioneers != null && !auctioneers.isEmpty()) {
            PeriodItem item = auctioneers.get(position);
            viewHolder.mHomeAuctioneerView.refresh(item, source);
            if (prices != null) {
                // The last position never takes a price from the list, so the list needs at least
                // size - 1 entries. With 4 items, positions 0 to 2 take prices 0 to 2 and position
                // 3 takes none.
                if (position != (auctioneers.size() - 1)) {
                    viewHolder.mHomeAuctioneerView.refreshPrice(prices.get(position));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return auctioneers == null ? 0 : auctioneers.size();
    }

    public void setPrices(List<PriceInfo> prices) {
        this.prices = prices;
        // Rebinds all rows so that bound views pick up the new list.
        notifyDataSetChanged();
    }

    /**
     * Child i of the layout manager is taken as adapter position firstVisible + i. Any exception,
     * such as a layout manager that is not linear or an out-of-range position, silently ends the
     * refresh and leaves the remaining rows unchanged.
     */
    public void refreshPrices(List<PriceInfo> priceInfos, RecyclerView mList) {

        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                View view = layoutManager.getChildAt(i);
                String priceId = auctioneers.get(layoutManager.findFirstVisibleItemPosition() + i).id;
                Logger.getInstance().debug("visible positions--", layoutManager.findFirstVisibleItemPosition() + i);
                ViewHolder viewHolder = (ViewHolder) mList.getChildViewHolder(view);
                for (int j = 0; j < priceInfos.size(); j++) {
                    // A price applies when its currentPrice equals the item's id. If several
                    // match, each is applied in order and the last one wins.
                    if (priceInfos.get(j).currentPrice.equals(priceId)) {
                        viewHolder.mHomeAuctioneerView.refreshPrice(priceInfos.get(j));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mHomeAuctioneerView)
        HomeAuctioneerView mHomeAuctioneerView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
