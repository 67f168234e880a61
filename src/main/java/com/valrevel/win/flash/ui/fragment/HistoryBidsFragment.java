/*
 * Shows one type of bid history, chosen by the fragment's arguments, in a pull-to-refresh list
 * that loads PAGE_SIZE orders per request. Becoming visible, or resuming while visible and not yet
 * loaded, reloads from offset 0; pull-down does the same, and pull-up appends from the current
 * offset. A first page that comes back empty shows mEmptyLayout, whose home action opens
 * MainActivity with CategoryFragment's simple name as main_type and closes HistoryBidsActivity.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.ui.activity.HistoryBidsActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.adapter.HistoryBidsAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppActivityStack;
import unnamed.AuctionOrderInfo;
import unnamed.BidHistoryRequest;
import unnamed.DataCallback;
import unnamed.ToastUtils;

public class HistoryBidsFragment extends BaseLazyFragment{
    public static final int PAGE_SIZE =  15;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.mEmptyLayout)
    View mEmptyLayout;

    private List<AuctionOrderInfo> items;
    private HistoryBidsAdapter adapter;
    /**
     * Count of orders held; it serves as the next request's offset and is reset to 0 for a first
     * page.
     */
    private int offset = 0;
    private int historyType ;

    public HistoryBidsFragment() {
        items = new ArrayList<>();
    }

    @Override
    protected int initViewId() {
        return R.layout.fragment_history_bids;
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                offset = 0;
                loadPage(PAGE_SIZE,offset);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(PAGE_SIZE,offset);
            }
        });
    }

    @Override
    protected void process() {
        // getArguments() must not be null here; Bundle.getInt returns 0 when "history_bids_type"
        // is absent.
        historyType = getArguments().getInt("history_bids_type");
        adapter = new HistoryBidsAdapter(context,items);
        ptrlv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (items != null && items.size() > 0) dismissProgressBar();
        if(isVisibleToUser && !isLoaded){
            initHeaderTitle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        initProgressBar();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            initHeaderTitle();
        } else {
            initProgressBar();
        }
    }

    private void initHeaderTitle(){
        offset = 0;
        loadPage(PAGE_SIZE,offset);
    }

    private void initProgressBar() {

    }

    /**
     * The offset parameter shadows the field: the request uses the value passed in, while
     * handleResult reads the field when the reply arrives to tell a first page from a later one.
     */
    private void loadPage(int pageSize, int offset) {
        BidHistoryRequest request = new BidHistoryRequest(context);
        request.setQuery(pageSize, offset, this.historyType);
        request.setListener(new DataCallback<List<AuctionOrderInfo>>() {
            @Override
            public void onDataSuccess(List<AuctionOrderInfo> data) {
                handleResult(data);
            }

            @Override
            public void onDataFail(String responseCode, String responseMsg) {
                ptrlv.setOnRefreshComplete();
                dismissProgressBar();
            }

            private void handleResult(List<AuctionOrderInfo> data) {
                dismissProgressBar();
                ptrlv.setOnRefreshComplete();
                // A first page replaces the rows and toggles the empty view; a later empty page
                // only shows the "no more data" toast.
                if (HistoryBidsFragment.this.offset == 0) {
                    items.clear();
                    mEmptyLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                }else{
                    if(data.isEmpty()){
                        ToastUtils.showTextRes(context, R.string.no_more_data);
                    }
                }
                appendItems(data);
            }
        });
        request.execute();

    }

    /**
     * Appends the rows and moves offset to the new count; for example, after two pages of 15 the
     * next request starts at 30.
     */
    private void appendItems(List<AuctionOrderInfo> data) {
        items.addAll(data);
        this.offset = items.size();
        adapter.setDataAndNotify(items);
    }

    /**
     * Opens MainActivity with main_type set to CategoryFragment's simple name, then finishes
     * HistoryBidsActivity through the activity stack.
     */
    @OnClick(R.id.mGotoHomeAction)
    public void gotoHomeAction(){
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("main_type", CategoryFragment.class.getSimpleName());
        context.startActivity(intent);
        AppActivityStack.getInstance().finishActivity(HistoryBidsActivity.class);
    }
}
