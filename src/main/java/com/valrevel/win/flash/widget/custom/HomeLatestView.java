/*
 * Lists recent completed deals in a grid beneath a progress indicator. Construction inflates and
 * binds the layout, attaches an adapter over entityList and immediately calls refresh, which sends
 * one DealedBidsRequest. A successful response replaces the list contents, notifies the adapter
 * and hides the progress view. Failures are only logged, so the progress view stays up and the
 * previous rows remain.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.ui.adapter.HomeLatestAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BidHistoryItem;
import unnamed.DataCallback;
import unnamed.DealedBidsRequest;
import unnamed.Logger;

/**
 * 最新成交
 */
public class HomeLatestView extends FrameLayout {
    private Context mContext;
    @BindView(R.id.mProgressView)
    View mProgressView;
    @BindView(R.id.mGridView)
    GridView mGridView;

    /**
     * List shared with the adapter; refresh replaces its contents in place rather than swapping in
     * a new list.
     */
    private List<BidHistoryItem> entityList = new ArrayList<>();
    private HomeLatestAdapter adapter;

    public HomeLatestView(Context context) {
        this(context, null);
    }

    public HomeLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLatestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.view_home_latest, this);
        ButterKnife.bind(this);

        adapter = new HomeLatestAdapter(mContext, entityList);
        mGridView.setAdapter(adapter);

        refresh();
    }

    public void refresh() {
        Logger.getInstance().debug("test-last-transaction", "--refresh---");
        DealedBidsRequest dealedBidsRequest = new DealedBidsRequest(mContext);
        dealedBidsRequest.setQuery(3, 0, "0");
        dealedBidsRequest.setListener(new DataCallback<List<BidHistoryItem>>() {
            @Override
            public void onDataSuccess(List<BidHistoryItem> estimateBidLimitEntity) {
                Logger.getInstance().debug("test-last-transaction", "--refresh---onDataSuccess---result>" + estimateBidLimitEntity + "--size>" + estimateBidLimitEntity.size());

                // Clearing before addAll replaces rows instead of appending them, so repeated
                // refreshes do not duplicate entries; an empty response empties the grid.
                entityList.clear();
                entityList.addAll(estimateBidLimitEntity);
                adapter.setDataAndNotify(entityList);
                // The progress view is only ever hidden here; nothing shows it again on later
                // refreshes.
                mProgressView.setVisibility(GONE);
            }

            @Override
            public void onDataFail(String s, String s1) {
                // No retry and no message to the user; the grid keeps whatever it showed before.
                Logger.getInstance().debug("test-last-transaction", "--refresh--onDataFail--response---code>" + s + "--msg>" + s1);
            }
        });
        dealedBidsRequest.execute();
    }
}
