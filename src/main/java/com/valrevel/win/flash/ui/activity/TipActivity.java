/*
 * Lists AuctionInfo entries in a pull-to-refresh list, loading them with AuctionNoticeList on
 * start, on pull-down and on pull-up. items is the list the adapter was built with and it
 * accumulates results: a response received while page is 0 replaces its contents, and any other
 * response appends. page is reset to 0 for the first load and for pull-down, and after each
 * success it is set to the number of items held. The title bar's recruit label records an
 * analytics event and opens the apply page in WebViewActivity.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.TipAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AuctionInfo;
import unnamed.AuctionNoticeList;
import unnamed.Analytics;
import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.ToastUtils;

public class TipActivity extends BaseActivity {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private List<AuctionInfo> items = new ArrayList<>();
    private TipAdapter adapter;
    /**
     * 0 means the next successful response replaces items; after a success it equals items.size(),
     * e.g. 20 after a first response of 20 entries, so later responses append, while an empty
     * first response leaves it at 0.
     */
    private int page;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.bid_tip);

        setRightLabel(R.string.bid_tip_recruit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户行为统计 合作招募提交
                Analytics.trackEvent("A31", "132");

                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_url", AppConstants.HtmlUrls.AUCTION_APPLY_PAGE_URL);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int initViewId() {
        return R.layout.activity_tip;
    }

    @Override
    protected void initView() {
        // The dimension is cast to int, so any fractional pixel part of the divider height is
        // dropped.
        ptrlv.setDividerHeight(((int) AndroidContext.getDimension(R.dimen.x2)));
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0;
                loadItems();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadItems();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is built over the same items list that loadItems clears and fills.
        adapter = new TipAdapter(mContext, items);
        ptrlv.setAdapter(adapter);

        page = 0;
        loadItems();
        adapter.setDataAndNotify(items);
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackPageStart("A31");
    }

    private void loadItems() {
        AuctionNoticeList auctionNoticeList = new AuctionNoticeList(mContext);
        auctionNoticeList.setListener(new DataCallback<List<AuctionInfo>>() {
            @Override
            public void onDataSuccess(List<AuctionInfo> data) {
                dismissProgressBar();

                // An empty response while page is 0 just clears the list with no toast; the
                // no-more-data toast appears only for an empty response after items were already
                // held.
                if (page == 0) {
                    items.clear();
                } else if (data.isEmpty()) {
                    ToastUtils.show(mContext, R.string.no_more_data);
                }
                items.addAll(data);

                adapter.setDataAndNotify(data);

                page = items.size();

                // Both callbacks end the refresh indicator, so a failed pull does not leave the
                // list stuck in its refreshing state.
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();

                ToastUtils.show(mContext, errorMsg);
            }
        });
        auctionNoticeList.execute();
    }
}
