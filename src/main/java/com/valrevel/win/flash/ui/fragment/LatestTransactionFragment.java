/*
 * Lists recently closed bids in a lazily shown tab, with pull-to-refresh and scroll-triggered
 * loading. Visibility changes, and a resume while the tab is visible and not yet loaded, call
 * initHeaderTitle, which resets paging, reloads from the start and scrolls to the top. Pull-down
 * does the same reset without scrolling; pull-up and nearing the list end load more.
 * queryLatestData sends a DealedBidsRequest whose cursor is the last held item's end_time once
 * paging has started. Its callback replaces or appends items and sets page to the item count. All
 * these paths share page and lastScrollPosition.
 */
package com.valrevel.win.flash.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.ui.adapter.LatestTransactionAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BidHistoryItem;
import unnamed.DataCallback;
import unnamed.DealedBidsRequest;
import unnamed.Logger;
import unnamed.ToastUtils;

public class LatestTransactionFragment extends BaseLazyFragment{
    @BindView(R.id.mHeadTitle)
    View mHeadTitle;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private int page ;
    private List<BidHistoryItem> items = new ArrayList<>();

    /** 最新成交记录 */
    private LatestTransactionAdapter adapter;

    @BindView(R.id.mRightAction)
    View mRightAction;
    /**
     * Count of items from the first visible row to the end at which more data is requested; with
     * 30 items this fires when row 23 becomes the first visible row.
     */
    private static final int SCROLL_THRESHOLD = 7;
    /**
     * First visible row that last triggered a load, so repeated onScroll calls at the same
     * position send only one request; every restart from page 0 resets it to 0.
     */
    private int lastScrollPosition = 0;

    @Override
    protected int initViewId() {
        return R.layout.fragment_latest;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.latest_title);
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initViewListener() {
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 0 ;
                lastScrollPosition=0;
                queryLatestData(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryLatestData(false);
            }
        });

        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                int[] mHeadTitleLocation = new int[2];
                mHeadTitle.getLocationInWindow(mHeadTitleLocation);

                //加载更多
                if ((totalItemCount - firstVisibleItem) == SCROLL_THRESHOLD && lastScrollPosition != firstVisibleItem){
                    // Recorded before the request so the scroll events that follow at this
                    // position do not fire another load.
                    lastScrollPosition = firstVisibleItem;

                    queryLatestData(true);
                }
            }
        });
    }

    @Override
    protected void process() {
        Logger.getInstance().error(LatestTransactionFragment.class.getName(),"---process--" );
        adapter = new LatestTransactionAdapter(context , items);
        ptrlv.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.getInstance().error(LatestTransactionFragment.class.getName(),"---onResume--" );
        // Reloads on resume only when the tab is showing and isLoaded is still false.
        if(isVisibleToUser&&!isLoaded) {
            initHeaderTitle();
        }
    }

    @Override
    public boolean showMsg() {
        return false;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        try {
            Logger.getInstance().error(LatestTransactionFragment.class.getName(), "---onFragmentVisibleChanged--");
            // Runs on every visibility change in either direction, because the flag is not checked
            // here.
            initHeaderTitle();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 从第一页重新加载 */
    private void initHeaderTitle() {
        Analytics.trackEvent("A02");
        page = 0 ;
        lastScrollPosition = 0;
        queryLatestData(false);
        // Scrolls back to the first row right after starting the reload, so the list does not stay
        // at an old position.
        ptrlv.getRefreshableView().setSelection(0);

    }

    private void queryLatestData(final boolean isLoadMore) {
        // Cursor "0" is sent while items is empty or page is 0. Later requests send the last
        // item's end_time, together with 10 and page as the offset.
        String cursor = "0";
        if(items != null && !items.isEmpty()) {
            String endtime = items.get(items.size() - 1).end_time;
            if(!TextUtils.isEmpty(endtime) && page != 0){
                cursor = endtime;
            }
        }
        Logger.getInstance().debug("test-last-transaction","--queryLatestData---" );

        DealedBidsRequest request = new DealedBidsRequest(this.context);
        request.setQuery(10, page,cursor);
        showProgressDialog();
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object object) {
                onItemsLoaded((List<BidHistoryItem>) object);
            }

            public void onItemsLoaded(List<BidHistoryItem> result) {
                try {
                    Logger.getInstance().debug("test-last-transaction","--queryLatestData---onDataSuccess---result>" + result + "--size>" + result.size());
                    // Page 0 replaces the list. An empty later result shows "no more data" only on
                    // pull-up, not on scroll-triggered loads, so scrolling at the end stays quiet.
                    if(page==0){
                        items.clear();
                    } else if(result.isEmpty() && !isLoadMore) {
                        ToastUtils.showToast(context,R.string.no_more_data);
                    }
                    items.addAll(result);
                    adapter.setDataAndNotify(items);
                    // For example, page is 10 after a first batch of 10 and 20 after one more full
                    // batch.
                    page=items.size();
                    ptrlv.setOnRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Dismissed in finally so the dialog closes even when handling the result
                    // throws.
                    dismissProgressDialog();
                }

            }

            @Override
            public void onDataFail(String code, String msg) {
                Logger.getInstance().debug("test-last-transaction","--queryLatestData--onDataFail--response---code>" + code + "--msg>" + msg);
                try {
                    ptrlv.setOnRefreshComplete();
                    ToastUtils.showToast(context,msg);
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    dismissProgressDialog();
                }
            }
        });
        request.execute();
    }


}
