/*
 * Shows a paged list of auction items for one area type and keeps their price details refreshed
 * while the screen is shown. Pull-down sets the offset to 0 and reloads, and pull-up asks for the
 * next 20 items after those already loaded. Each successful page load updates the shared items
 * list and the adapter, then sets offset to the list size. A background thread started in onResume
 * posts a details request to the UI thread at most every 250 ms while the polling flag is set.
 * That request sends the ids of all loaded items, hands the returned PriceInfo list to the adapter
 * and redraws the visible rows. onPause clears the flag and interrupts the thread.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.adapter.AreaAdapter;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AuctionItem;
import unnamed.CommendedProductRequest;
import unnamed.DataCallback;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import unnamed.ToastUtils;

/**
 * 商品区间
 */
public class AreaActivity extends BaseActivity {
    /**
     * Intent extra key for the area type; a missing or empty value falls back to "10".
     */
    public static final String EXTRA_AREA_TYPE = "area_type";
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Sent with every page request, formatted into the title and appended to the A07 analytics
     * event.
     */
    private String areaType = "10";
    private AreaAdapter adapter;
    private List<AuctionItem> items = new ArrayList<>();
    /**
     * Count of items already loaded, used as the start of the next page request; pull-down resets
     * it to 0 and each successful load sets it to items.size().
     */
    private int offset;
    /**
     * Read by the poll thread on every loop pass, so it is volatile; startPolling sets it, while
     * onPause, a successful list load and a network failure clear it.
     */
    private volatile boolean polling;
    private boolean loading;
    /**
     * Time in ms of the last details request; the poll thread only sends another once more than
     * 250 ms have passed since this value.
     */
    private long lastRequestTime;

    @Override
    protected int initViewId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        if (getIntent() != null) {
            areaType = getIntent().getStringExtra(EXTRA_AREA_TYPE);
            if (TextUtils.isEmpty(areaType)) {
                areaType = "10";
            }
            // The area_type resource is a format pattern that takes the area type string, for
            // example "10".
            setTitle(String.format(getString(R.string.area_type), areaType));

            //A07
            Analytics.track("A07*" + areaType);
        }
    }

    @Override
    protected void initViewListener() {
        super.initViewListener();
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A zero offset makes onDataSuccess clear the old items, so the list is replaced
                // rather than appended to.
                offset = 0;
                loadAreaProducts();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The offset is kept, so the request asks for the 20 items following those already
                // shown.
                loadAreaProducts();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter is given the same list object that loadAreaProducts fills later.
        adapter = new AreaAdapter(mContext, items);
        ptrlv.setAdapter(adapter);

        loadAreaProducts();
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loading = false;
        // startPolling interrupts any earlier thread before starting a new one, so coming back to
        // the screen replaces the old poller.
        startPolling();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops new details requests even before the interrupted thread leaves
        // its loop.
        polling = false;
        stopPolling();
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests one page of 20 items for areaType starting at offset; on success it merges the page
     * into items, moves offset to the new size and restarts polling.
     */
    private void loadAreaProducts() {
        CommendedProductRequest request = new CommendedProductRequest(mContext);
        request.setPagingWithStep(20, offset, areaType);
        request.setListener(new DataCallback<List<AuctionItem>>() {
            @Override
            public void onDataSuccess(List<AuctionItem> auctionItems) {
                // Polling is paused while the list changes; the startPolling call below sets the
                // flag again.
                polling = false;
                dismissProgressBar();
                handleItems(auctionItems, areaType);

                if (auctionItems != null && !auctionItems.isEmpty()) {
                    // Offset 0 means a first-page load, so the old items are dropped before the
                    // new ones are added.
                    if (offset == 0) {
                        items.clear();
                    }
                    items.addAll(auctionItems);
                    adapter.setDataAndNotify(items);
                    // Price details from the previous poll are cleared until the next details
                    // response arrives.
                    adapter.setExtraItems(null);
                } else {
                    // An empty response on an empty list shows "no products" and refreshes the
                    // adapter; with items already present it only shows "no more products".
                    if (items.size() == 0) {
                        ToastUtils.show(mContext, "没有商品！");
                        adapter.setDataAndNotify(items);
                    } else {
                        ToastUtils.show(mContext, "没有更多商品！");
                    }
                }

                ptrlv.setOnRefreshComplete();
                // For example, after two full pages items holds 40 entries and the next pull-up
                // starts at 40.
                offset = items.size();
                loading = false;
                // Polling restarts after every successful list load while the screen is shown (onPause
                // clears pollThread); a failed load leaves it as it was.
                if (pollThread != null) {
                    startPolling();
                }
            }

            @Override
            public void onDataFail(String errCode, String errMsg) {
                // A failure leaves items, offset and polling as they were.
                ptrlv.setOnRefreshComplete();
                dismissProgressBar();
                ToastUtils.show(mContext, errMsg);
            }
        });

        request.execute();
    }

    private void handleItems(List<AuctionItem> items, String areaType) {
        if (items == null || items.isEmpty())
            return;
    }

    /**
     * Runs on the UI thread, posted by the poll thread; it sends the comma-joined ids of every
     * loaded item, and if there are none it dismisses the dialog and sends nothing.
     */
    private void loadProductDetails() {
        if (TextUtils.isEmpty(joinItemIds())) {
            dismissProgressDialog();
            return;
        }

        PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(mContext);
        request.appendParams(joinItemIds());
        request.setListener(new DataCallback<List<PriceInfo>>() {
            @Override
            public void onDataSuccess(List<PriceInfo> priceInfos) {
                onPeriodsLoaded(priceInfos);
            }

            private void onPeriodsLoaded(List<PriceInfo> infoList) {
                dismissProgressDialog();
                // The adapter gets the whole price list, and reportVisibleItems then redraws only
                // the rows on screen.
                adapter.setExtraItems(infoList);

                reportVisibleItems();

                ptrlv.setOnRefreshComplete();
                loading = false;
            }

            @Override
            public void onDataFail(String errCode, String errMsg) {
                dismissProgressDialog();
                ptrlv.setOnRefreshComplete();
                loading = false;
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                // A network failure clears the polling flag, so no more details requests go out
                // until startPolling runs again from onResume or after a list load.
                loading = false;
                polling = false;
            }
        });
        request.execute();
    }

    /**
     * Collects the on-screen child views that are list rows rather than headers, and tells the
     * adapter which item the first one shows.
     */
    private void reportVisibleItems() {
        ListView listView = ptrlv.getRefreshableView();
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        int count = last - first;
        List<View> visibleViews = new ArrayList<>();

        // Example: first 3 and last 7 give count 4, so children 0 to 4 are checked, and any whose
        // position is below the header count is skipped.
        for (int i = 0; i <= count; i++) {
            if (listView.getChildAt(i) != null && (first + i) >=
                    listView.getHeaderViewsCount()) {
                visibleViews.add(listView.getChildAt(i));
            }
        }
        // Converts the first visible list position to an item index by subtracting the headers.
        // With one header and first 3 the index is 2, and it is clamped to 0 while a header is
        // still visible.
        int offset = first - listView.getHeaderViewsCount();
        offset = offset < 0 ? 0 : offset;
        adapter.refreshViews(visibleViews, offset);
    }

    /**
     * Builds a comma-separated id list. For example, ids 5 and 9 give "5,9," and then "5,9" after
     * the trailing comma is cut. An empty list gives "".
     */
    private String joinItemIds() {
        if (items.isEmpty())
            return "";

        final StringBuilder builder = new StringBuilder();
        for (AuctionItem item : items) {
            builder.append(item.id);
            builder.append(",");
        }
        return builder.toString().substring(0, builder.toString().lastIndexOf(","));
    }

    /**
     * Current poll thread, or null when none is running; startPolling replaces it and stopPolling
     * clears it.
     */
    private Thread pollThread;

    private void stopPolling() {
        if (pollThread != null && !pollThread.isInterrupted()) {
            pollThread.interrupt();
            pollThread = null;
        }
    }

    /**
     * Interrupts any existing poll thread, sets the polling flag and starts a new thread.
     */
    private void startPolling() {
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }
        polling = true;
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop has no sleep; it checks the clock on each pass and only acts when
                // polling is set and the 250 ms gap has passed.
                while (!Thread.currentThread().isInterrupted() && !isFinishing()) {
                    if (polling) {
                        // refresh the periods at most every 250 ms
                        if (System.currentTimeMillis() - lastRequestTime > 250L) {
                            loading = true;
                            lastRequestTime = System.currentTimeMillis();
                            // The request reads the item list, so it runs on the UI thread that
                            // changes it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadProductDetails();
                                }
                            });
                        }
                    }
                }
            }
        });
        pollThread.start();
    }
}
