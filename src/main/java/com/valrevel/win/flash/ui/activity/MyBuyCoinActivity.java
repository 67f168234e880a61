/*
 * Shows the user's buy-coin balance above a pull-to-refresh list with two tabs of ShopBidsRecord
 * history, and fetches each tab in pages of 20 with its own request. Each tab keeps its own
 * accumulated list, and both tabs share one displayed list and one adapter. currentTab and
 * pageOffset decide which request runs and where its page starts. A header holding the balance and
 * a tab strip scrolls inside the list, and a second, floating tab strip appears once the inner one
 * slides under the title bar; both strips report to the same tab handler. A ProductClickEvent
 * creates an order and then opens either the bids screen or the payment screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.adapter.BuyCoinAdapter;
import com.valrevel.win.flash.widget.custom.BuyCoinTabView;
import com.valrevel.win.flash.widget.custom.MyBalanceDetailHeaderView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConstants;
import unnamed.ShopBidsRecord;
import unnamed.OrderRef;
import unnamed.LoginResult;
import unnamed.ProductClickEvent;
import unnamed.DataCallback;
import unnamed.OvertimeUsedRequest;
import unnamed.ShopBidOrderRequest;
import unnamed.UserInfoRequest;
import unnamed.UsedShopBids;
import unnamed.UserSession;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.Subscribe;

public class MyBuyCoinActivity extends BaseActivity {

    /**
     * Tab strip outside the list, shown only while the in-list tabView is covered by the title
     * bar.
     */
    @BindView(R.id.mFloatingTabView)
    BuyCoinTabView mFloatingTabView;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    private MyBalanceDetailHeaderView headerView;
    private BuyCoinTabView tabView;
    private BuyCoinAdapter adapter;
    /**
     * The only list the adapter holds. It is rebuilt from firstTabItems or secondTabItems on each
     * load or tab switch, and it gets a single isNull placeholder record when a loaded tab has
     * nothing.
     */
    private List<ShopBidsRecord> displayedItems = new ArrayList<>();
    /**
     * All pages loaded so far for tab 0, cleared when a load arrives for offset 0.
     */
    private List<ShopBidsRecord> firstTabItems = new ArrayList<>();
    /**
     * All pages loaded so far for tab 1, kept the same way as firstTabItems.
     */
    private List<ShopBidsRecord> secondTabItems = new ArrayList<>();
    private String[] tabNames;
    /**
     * Start index of the next page request. It is reset to 0 on pull-down, on resume and on tab
     * switch, and set to the number of items held after each successful load; with 20 items
     * loaded, the next pull-up asks for 20 onward.
     */
    private int pageOffset = 0;
    /**
     * 0 selects the buy-record list and 1 the coin-record list; any other value makes loads and
     * switches do nothing.
     */
    private int currentTab = 0;
    /**
     * Reused buffers for getLocationInWindow in onScroll, so no arrays are allocated per scroll
     * event.
     */
    int[] titleLocation = new int[2];
    int[] tabLocation = new int[2];

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.my_buy_coin);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_my_buy_coin;
    }

    @Override
    protected void initView() {
        super.initView();
        // The header is inflated on its own and added as a list header, so the balance and tabView
        // scroll along with the records.
        View header = View.inflate(mContext, R.layout.view_my_buy_coin_header, null);
        headerView = (MyBalanceDetailHeaderView) header.findViewById(R.id.mHeaderView);
        tabView = (BuyCoinTabView) header.findViewById(R.id.mTabView);
        ptrlv.addHeader(header);
    }

    @Override
    protected void initViewListener() {
        headerView.setRuleAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, WebViewActivity.class);
                in.putExtra("web_url", AppConstants.HtmlUrls.SHOP_COINS_PAGE_URL);
                startActivity(in);
            }
        });
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from offset 0, which makes the load handler replace the tab's
                // list; pull-up keeps pageOffset, so the next page is appended.
                pageOffset = 0;
                reloadCurrentTab();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                reloadCurrentTab();
            }
        });
        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares window Y positions: when the title's bottom edge is below the inner tab
                // strip's top, that strip is covered. Example: a title at 50 with height 100 ends
                // at 150, so inner tabs at 120 count as covered.
                getTitleView().getLocationInWindow(titleLocation);
                tabView.getLocationInWindow(tabLocation);
                if (titleLocation[1] + getTitleView().getHeight() > tabLocation[1]) {
                    // When the last visible position is 0 or less, the floating copy stays hidden
                    // even if the positions overlap.
                    if (ptrlv.getRefreshableView().getLastVisiblePosition() <= 0) {
                        mFloatingTabView.setVisibility(View.INVISIBLE);
                    } else {
                        mFloatingTabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFloatingTabView.setVisibility(View.INVISIBLE);
                }
                // Both strips are set to currentTab on every scroll, so a tab picked in one shows
                // as checked in the other.
                tabView.setCurrentTab(currentTab);
                mFloatingTabView.setCurrentTab(currentTab);
            }
        });
        // Each strip gets its own listener instance, but both change the same currentTab and
        // pageOffset.
        tabView.setOnTabCheckedListener(new TabCheckListener());
        mFloatingTabView.setOnTabCheckedListener(new TabCheckListener());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        tabNames = mContext.getResources().getStringArray(R.array.my_buy_coin);
        adapter = new BuyCoinAdapter(mContext, displayedItems);
        ptrlv.setAdapter(adapter);
        // Passing null shows the locally stored balance at once, before loadBalance in onResume
        // fetches a fresh one.
        updateBalance(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: the balance is fetched again and the current tab
        // reloads from its first page.
        loadBalance();
        pageOffset = 0;
        if (currentTab == 0) {
            loadBuyRecords();
        } else if (currentTab == 1) {
            loadCoinRecords();
        }
    }

    /**
     * Runs on the main thread for each ProductClickEvent; the progress dialog opened here is
     * closed in either callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void useAction(ProductClickEvent event) {
        showProgressDialog();
        ShopBidOrderRequest request = new ShopBidOrderRequest(mContext);
        request.appendParams(event.productId);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleOrderResult((OrderRef) data);
            }

            @Override
            public void onDataFail(String errorCode, String errorInfo) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, errorInfo);
            }

            /**
             * order_id 为 "0" 时打开 MyBidsActivity，否则打开 PayOrderActivity 支付
             */
            public void handleOrderResult(OrderRef order) {
                dismissProgressDialog();
                // TextUtils.equals treats a null order_id as unequal to "0", so a null id takes
                // the payment branch.
                if (TextUtils.equals(order.order_id, "0")) {
                    Intent in = new Intent(mContext, MyBidsActivity.class);
                    in.putExtra("my_bids_type", "3");
                    startActivity(in);
                } else {
                    Intent in = new Intent(mContext, PayOrderActivity.class);
                    in.putExtra("order_id", order.order_id);
                    startActivity(in);
                }
            }
        });

        request.execute();
    }

    /**
     * Starts a page load for the current tab at pageOffset; it does nothing for any tab other than
     * 0 or 1.
     */
    private void reloadCurrentTab() {
        switch (currentTab) {
            case 0:
                loadBuyRecords();
                break;
            case 1:
                loadCoinRecords();
                break;
            default:
                break;
        }
    }

    /**
     * 更新余额
     */
    private void loadBalance() {
        // When no user is logged in, nothing is requested and the header keeps the value set by
        // updateBalance.
        if (UserSession.isLogin()) {
            UserInfoRequest request = new UserInfoRequest(mContext);
            request.setListener(new DataCallback() {
                @Override
                public void onDataSuccess(Object data) {
                    handleLoginResult((LoginResult) data);
                }

                public void handleLoginResult(LoginResult result) {
                    // The fresh user info is saved before it is shown, so later
                    // updateBalance(null) calls read the same value.
                    UserSession.saveUser(result);
                    updateBalance(result);
                }

                @Override
                public void onDataFail(String errorCode, String errorInfo) {
                    // 忽略
                }
            });
            request.execute();
        }
    }

    /**
     * @param result 如果传了参数，则用参数的字段来更新余额，否则用本地存储的值
     */
    private void updateBalance(LoginResult result) {
        // Takes shop_bids from the argument, otherwise from the stored login, otherwise none; an
        // empty or missing value is shown as "0" through the same buy_coin_num format.
        String balance = null;
        if (result == null) {
            if (UserSession.getLoginResult() != null) {
                balance = UserSession.getLoginResult().shop_bids;
            }
        } else {
            balance = result.shop_bids;
        }
        if (!TextUtils.isEmpty(balance)) {
            headerView.setBalance(AndroidContext.getFormattedString(R.string.buy_coin_num, balance));
        } else {
            headerView.setBalance(AndroidContext.getFormattedString(R.string.buy_coin_num, "0"));
        }
    }

    private void loadBuyRecords() {
        UsedShopBids request = new UsedShopBids(mContext);
        // Asks for 20 records starting at pageOffset.
        request.setPage(20, pageOffset);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleRecords((List<ShopBidsRecord>) data);
            }

            public void handleRecords(List<ShopBidsRecord> records) {
                // A reply that arrives after the user switched away from tab 0 is dropped, so it
                // cannot overwrite the other tab's list.
                if (currentTab != 0) {
                    return;
                }
                dismissProgressDialog();
                // Offset 0 means a fresh first page, so old items are replaced. An empty later
                // page only shows the no-more-data toast and leaves the list as it was.
                if (pageOffset == 0) {
                    firstTabItems.clear();
                } else if (records.isEmpty()) {
                    ToastUtils.showToast(mContext, R.string.no_more_data);
                }
                firstTabItems.addAll(records);
                displayedItems.clear();
                displayedItems.addAll(firstTabItems);
                // The next page starts after every item held. This count is taken before the
                // placeholder is added, so an empty tab keeps offset 0.
                pageOffset = displayedItems.size();
                if (displayedItems.isEmpty()) {
                    // The placeholder flagged isNull lives only in displayedItems, never in
                    // firstTabItems, so it is not counted or paged.
                    ShopBidsRecord nullRecord = new ShopBidsRecord();
                    nullRecord.isNull = true;
                    displayedItems.add(nullRecord);
                }
                adapter.setDataAndNotify(displayedItems);
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String errorCode, String errorInfo) {
                dismissProgressDialog();
                // On failure the lists and pageOffset stay unchanged, so pulling again retries the
                // same page.
                ptrlv.setOnRefreshComplete();
                ToastUtils.showToast(mContext, errorInfo);
            }
        });
        request.execute();
    }

    /**
     * Works like loadBuyRecords but for tab 1, using OvertimeUsedRequest and secondTabItems.
     */
    private void loadCoinRecords() {
        OvertimeUsedRequest request = new OvertimeUsedRequest(mContext);
        request.setPaging(20, pageOffset);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleRecords((List<ShopBidsRecord>) data);
            }

            public void handleRecords(List<ShopBidsRecord> records) {
                if (currentTab != 1) {
                    return;
                }
                dismissProgressDialog();
                if (pageOffset == 0) {
                    secondTabItems.clear();
                } else if (records.isEmpty()) {
                    ToastUtils.showToast(mContext, R.string.no_more_data);
                }
                secondTabItems.addAll(records);
                displayedItems.clear();
                displayedItems.addAll(secondTabItems);
                // Offset comes from secondTabItems, so the placeholder never counts toward the
                // next page.
                pageOffset = secondTabItems.size();
                if (displayedItems.isEmpty()) {
                    ShopBidsRecord nullRecord = new ShopBidsRecord();
                    nullRecord.isNull = true;
                    displayedItems.add(nullRecord);
                }
                adapter.setDataAndNotify(displayedItems);
                ptrlv.setOnRefreshComplete();
            }

            @Override
            public void onDataFail(String errorCode, String errorInfo) {
                dismissProgressDialog();
                ptrlv.setOnRefreshComplete();
                ToastUtils.showToast(mContext, errorInfo);
            }
        });
        request.execute();
    }

    /**
     * Shows the chosen tab's cached items at once, before its reload arrives. An empty cache shows
     * an empty list here, without the placeholder.
     */
    private void switchTabList() {
        if (currentTab == 0) {
            displayedItems.clear();
            displayedItems.addAll(firstTabItems);
            adapter.setDataAndNotify(displayedItems);
        } else if (currentTab == 1) {
            displayedItems.clear();
            displayedItems.addAll(secondTabItems);
            adapter.setDataAndNotify(displayedItems);
        }
    }

    class TabCheckListener implements BuyCoinTabView.OnTabCheckListener {

        private TabCheckListener() {
        }

        @Override
        public void onTabChecked(int tab) {
            // Checking the tab that is already current does nothing. A real change resets the
            // offset, shows the cached items and reloads the first page, whose handler closes the
            // progress dialog.
            if (currentTab != tab) {
                pageOffset = 0;
                currentTab = tab;
                showProgressDialog();
                switchTabList();
                reloadCurrentTab();
            }
        }

    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() { return true; }
}
