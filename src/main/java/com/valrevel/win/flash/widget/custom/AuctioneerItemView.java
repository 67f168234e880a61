/*
 * Shows one auction item: an auctioneer header drawn by AuctioneerView above a horizontal list of
 * the item's periods. refresh builds a new SectionAuctioneerAdapter for each item, and
 * refreshPrice later pushes price updates into that adapter, so refresh must come first.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.SectionAuctioneerAdapter;

import java.util.List;

import unnamed.AuctionItem;
import unnamed.PeriodItem;
import unnamed.PriceInfo;

public class AuctioneerItemView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mAuctioneerView)
    AuctioneerView mAuctioneerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Last item given to refresh; once it is non-null, `adapter` has also been set, which
     * refreshPrice relies on.
     */
    private AuctionItem entity;
    private SectionAuctioneerAdapter adapter;

    public AuctioneerItemView(@NonNull Context context) {
        this(context, null);
    }

    public AuctioneerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctioneerItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_auctioneer_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Null input is ignored and the previous content stays. The marker is appended to the caller's
     * own `period_arr`. Checking the last element keeps repeated refreshes with the same item from
     * stacking markers, and a null or empty list gets none.
     */
    public void refresh(AuctionItem entity) {
        if (entity != null) {
            this.entity = entity;
            mAuctioneerView.refresh(entity.auctioneer);
            // append a trailing "more" item unless the list already ends with one
            if (entity.period_arr != null && !entity.period_arr.isEmpty()
                    && !entity.period_arr.get(entity.period_arr.size() - 1).isMore()) {
                entity.period_arr.add(new PeriodItem(-1));
            }
            // A fresh adapter per refresh replaces the old one, and it is given the auctioneer's
            // id along with the periods.
            adapter = new SectionAuctioneerAdapter(mContext, entity.period_arr, entity.auctioneer.id);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(adapter);
            // Turning nested scrolling off keeps this horizontal list from joining the
            // nested-scroll dispatch of a scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Does nothing before the first refresh; after that the adapter receives the prices together
     * with the RecyclerView.
     */
    public void refreshPrice(List<PriceInfo> periods) {
        if (entity != null)
            adapter.refreshPrices(periods, mRecyclerView);
    }
}
