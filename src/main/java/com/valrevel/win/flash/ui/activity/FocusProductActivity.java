/*
 * Shows the user's followed auction items in a pull-to-refresh list and keeps their prices current
 * while the screen is in front. loadFocusProducts pages items from CollectionListRequest into the
 * shared focusProducts list, using offset as the page cursor. A successful load then starts or
 * stops a background poller, and onResume and onPause also start and stop it. While loading is
 * true, the poller calls refreshProductDetails no more than once every 250 ms, and the returned
 * PriceInfo list is applied only to the visible rows. A FavoriteChangedEvent re-fetches one item
 * and removes it from the list once it is no longer a favourite.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.adapter.FocusProductAdapter;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidContext;
import unnamed.AuctionItem;
import unnamed.BiddingOneRequest;
import unnamed.CollectionListRequest;
import unnamed.DataCallback;
import unnamed.FavoriteChangedEvent;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;

public class FocusProductActivity extends BaseActivity {

    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.mNoMyFocusView)
    View mNoMyFocusView;
    @BindView(R.id.mRightAction)
    View mRightAction;

    /**
     * Count of items already loaded, sent as the paging offset. Pull-down sets it back to 0, and
     * every successful load sets it to focusProducts.size().
     */
    private int offset = 0;
    /**
     * The adapter holds this same list instance. It is read by the poller thread through
     * joinProductIds, so clears, additions, removals and the join all lock on it.
     */
    private List<AuctionItem> focusProducts = new ArrayList<>();
    private FocusProductAdapter adapter;
    /**
     * Time in milliseconds of the last price poll. Only the poller thread reads and writes it.
     */
    private long lastRequestTime;
    /**
     * Gate for the poller. startRefreshThread sets it true. onPause, a successful list load and a
     * network failure of the price refresh set it false, so polling only resumes through
     * startRefreshThread.
     */
    private boolean loading;
    private Thread refreshThread;

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.my_focus_product);
        mRightAction.setVisibility(View.GONE);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_focus_product;
    }

    @Override
    protected void initViewListener() {
        super.initViewListener();
        // Pull-down clears offset and passes reset=true, so the first page replaces the list.
        // Pull-up keeps offset, so the next page is appended.
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                offset = 0;
                loadFocusProducts(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFocusProducts(false);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter gets the list itself, so later changes plus setDataAndNotify are enough to
        // redraw it.
        adapter = new FocusProductAdapter(mContext, focusProducts);
        ptrlv.setAdapter(adapter);
        loadFocusProducts(true);
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startRefreshThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // loading is cleared before the interrupt so that the poller issues no further request
        // while it winds down.
        loading = false;
        stopRefreshThread();
    }

    /**
     * With reset=true the result replaces focusProducts; with reset=false it is appended after the
     * current items.
     */
    private void loadFocusProducts(final boolean reset) {
        CollectionListRequest req = new CollectionListRequest(mContext);
        req.setOffset(offset);

        req.setCallback(new DataCallback<List<AuctionItem>>() {

            @Override
            public void onDataSuccess(List<AuctionItem> data) {
                // The poller is paused here and re-enabled by startRefreshThread below if the list
                // ends up non-empty.
                loading = false;
                dismissProgressBar();
                // An empty page means two different things. On a reset, or with nothing loaded
                // yet, the list is empty and the adapter is told so. With items already shown, the
                // paging has reached its end, so only the "no more data" toast appears.
                if (data == null || data.isEmpty()) {
                    if (reset) {
                        synchronized (focusProducts) {
                            focusProducts.clear();
                        }
                    }
                    if (focusProducts.size() == 0) {
                        adapter.setDataAndNotify(focusProducts);
                    } else {
                        ToastUtils.showToast(mContext,
                                AndroidContext.getString(R.string.no_more_data));
                    }
                } else {
                    synchronized (focusProducts) {
                        if (reset) {
                            focusProducts.clear();
                        }
                        focusProducts.addAll(data);
                    }
                    adapter.setDataAndNotify(focusProducts);
                    // Drops the previous price overlay; the restarted poller supplies one that
                    // matches the new list.
                    adapter.setExtraItems(null);
                }
                ptrlv.setOnRefreshComplete();
                // Example: after two pages of 20, offset becomes 40, and the next pull-up asks
                // from item 40.
                offset = focusProducts.size();
                if (focusProducts.size() == 0) {
                    mNoMyFocusView.setVisibility(View.VISIBLE);
                    // With no items there are no ids to poll, so the poller is stopped and the
                    // empty view is shown instead.
                    stopRefreshThread();
                } else {
                    mNoMyFocusView.setVisibility(View.GONE);
                    startRefreshThread();
                }
            }

            @Override
            public void onDataFail(String status, String message) {
                // On failure the list, the adapter and offset stay as they were; only the
                // indicators are cleared and the message is shown.
                ptrlv.setOnRefreshComplete();
                dismissProgressBar();
                ToastUtils.showToast(mContext, message);
            }
        });
        req.execute();
    }

    /**
     * Sends the ids of every followed item in one request. On success the PriceInfo list becomes
     * the adapter's extra items, and only the on-screen rows are redrawn. An empty list sends no
     * request.
     */
    private void refreshProductDetails() {
        String productIds = joinProductIds();
        if (TextUtils.isEmpty(productIds)) {
            dismissProgressDialog();
        } else {
            PeriodBiddingRefreshRequest req = new PeriodBiddingRefreshRequest(mContext);
            req.appendParams(joinProductIds());
            req.setCallback(new DataCallback<List<PriceInfo>>() {

                @Override
                public void onDataSuccess(List<PriceInfo> data) {
                    dismissProgressDialog();
                    adapter.setExtraItems(data);
                    updateVisibleItems();
                    ptrlv.setOnRefreshComplete();
                }

                @Override
                public void onNetworkFail(VolleyError err) {
                    // A network failure stops the poller from sending more requests until
                    // startRefreshThread runs again.
                    loading = false;
                }

                @Override
                public void onDataFail(String status, String message) {
                    dismissProgressDialog();
                    ptrlv.setOnRefreshComplete();
                }
            });
            req.execute();
        }
    }

    /**
     * Collects the on-screen row views, skipping list header rows, and hands them to the adapter
     * with the data position of the first one. Example: with 1 header and visible positions 0 to
     * 4, child 0 is the header and is skipped, children 1 to 4 are passed, and startPosition is
     * -1, clamped to 0.
     */
    private void updateVisibleItems() {
        ListView lv = ptrlv.getRefreshableView();
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        int lastVisiblePosition = lv.getLastVisiblePosition();
        List<View> viewItems = new ArrayList<View>();
        for (int i = 0; i <= (lastVisiblePosition - firstVisiblePosition); i++) {
            if (lv.getChildAt(i) != null
                    && (firstVisiblePosition + i) >= lv.getHeaderViewsCount()) {
                viewItems.add(lv.getChildAt(i));
            }
        }
        int startPosition = firstVisiblePosition - lv.getHeaderViewsCount();
        if (startPosition < 0) {
            startPosition = 0;
        }
        adapter.refreshVisibleHolders(viewItems, startPosition);
    }

    /**
     * Joins all item ids with commas under the list lock. Example: ids a and b build "a,b,", which
     * is cut at the last comma to give "a,b". An empty list gives "".
     */
    private String joinProductIds() {
        synchronized (focusProducts) {
            if (focusProducts.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (AuctionItem product : focusProducts) {
                sb.append(product.id).append(",");
            }
            return sb.toString().substring(0, sb.toString().lastIndexOf(","));
        }
    }

    /**
     * The poller loop checks its interrupted flag, so interrupting ends it. The field is nulled so
     * that the next start creates a fresh thread.
     */
    private void stopRefreshThread()
    {
        if (refreshThread != null && !refreshThread.isInterrupted())
        {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    /**
     * Replaces any running poller with a new one and enables polling. It runs on each resume and
     * after each non-empty load.
     */
    private void startRefreshThread()
    {
        if (refreshThread != null)
        {
            refreshThread.interrupt();
            refreshThread = null;
        }
        loading = true;
        refreshThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The loop exits when the thread is interrupted or the activity is finishing;
                // otherwise it keeps checking the gate and the clock.
                while (!Thread.currentThread().isInterrupted()
                        && !isFinishing())
                {
                    if (loading)
                    {
                        long milliseconds = System.currentTimeMillis();
                        // Polls only when more than 250 ms have passed since the last request.
                        if (milliseconds - lastRequestTime > 250)
                        {
                            lastRequestTime = System.currentTimeMillis();
                            refreshProductDetails();
                        }
                    }
                }
            }
        });
        refreshThread.start();
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the list and views can be touched
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeSingleFlash(FavoriteChangedEvent event) {
        updateProductStatus(event.productId);
    }

    /**
     * Fetches the current state of one item and merges it into the matching entry. If is_favorite
     * is 0, the entry is removed. The loop stops at the first id match, and an id not in the list
     * changes nothing but the redraw.
     */
    private void updateProductStatus(final String productId) {
        BiddingOneRequest req = new BiddingOneRequest(mContext);
        req.appendParams(productId);
        req.setCallback(new DataCallback<AuctionItem>() {

            @Override
            public void onDataSuccess(AuctionItem data) {
                int position = -1;
                for (int i = 0; i < focusProducts.size(); i ++) {
                    if (TextUtils.equals(focusProducts.get(i).id, productId)) {
                        focusProducts.get(i).update(data);
                        if (data.is_favorite == 0) {
                            position = i;
                        }
                        break;
                    }
                }
                if (position != -1) {
                    synchronized (focusProducts) {
                        focusProducts.remove(position);
                    }
                }

                if (focusProducts.size() == 0) {
                    mNoMyFocusView.setVisibility(View.VISIBLE);
                } else {
                    mNoMyFocusView.setVisibility(View.GONE);
                }
                // Covers an event that arrives before process has created the adapter.
                if (adapter == null) {
                    adapter = new FocusProductAdapter(mContext, focusProducts);
                }
                adapter.setDataAndNotify(focusProducts);
            }

            // Failures are ignored; the list keeps its current entries.
            @Override
            public void onDataFail(String status, String message) {
            }
        });
        req.execute();
    }

    /**
     * Opens MainActivity with main_type set to HomeFragment's simple name and closes this screen.
     */
    @OnClick(R.id.mGotoHomeAction)
    public void gotoHomeAction() {
        Intent it = new Intent(mContext, MainActivity.class);
        it.putExtra("main_type", HomeFragment.class.getSimpleName());
        mContext.startActivity(it);
        finish();
    }
}
