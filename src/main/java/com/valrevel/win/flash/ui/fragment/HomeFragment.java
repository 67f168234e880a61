/*
 * Shows the home page as one pull-to-refresh list: a header block (image slider, function view,
 * latest view, top-line ticker, post and recommend views, an in-list tab bar), then auction items
 * for one of three tabs (0 all, 1 hot, 2 favorites), loaded page by page from the server. Each tab
 * keeps its own item collection, and currentFlashes points at, or copies, the one being shown. The
 * list advances the shared page offset with each load. The scroll listener shows or hides floating
 * copies of the ticker and tab bar and triggers load-more. While the fragment is visible, a
 * background thread asks the UI thread about once a second to refresh prices of visible rows, and
 * another thread refreshes the latest view. EventBus events drive slider reloads, single-item
 * refreshes and tab switches.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.GetConisActivity;
import com.valrevel.win.flash.ui.activity.HomeHelpActivity;
import com.valrevel.win.flash.ui.adapter.FlashAdapter;
import com.valrevel.win.flash.widget.custom.FlashTabView;
import com.valrevel.win.flash.widget.custom.HomeFunctionView;
import com.valrevel.win.flash.widget.custom.HomeLatestView;
import com.valrevel.win.flash.widget.custom.HomePostView;
import com.valrevel.win.flash.widget.custom.HomeRecommendView;
import com.valrevel.win.flash.widget.custom.HomeTopLineView;
import com.valrevel.win.flash.widget.imageslider.Indicators.CircleIndicator;
import com.valrevel.win.flash.widget.imageslider.SliderLayout;
import com.valrevel.win.flash.widget.imageslider.SliderTypes.BaseSliderView;
import com.valrevel.win.flash.widget.imageslider.SliderTypes.TextSliderView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;
import com.valrevel.win.flash.widget.waveview.WaveHelper;
import com.valrevel.win.flash.widget.waveview.WaveView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AuctionItem;
import unnamed.AuctionSummary;
import unnamed.CollectProductListRequest;
import unnamed.CollectionListRequest;
import unnamed.CommendedProductRequest;
import unnamed.BiddingOneRequest;
import unnamed.FavoriteChangedEvent;
import unnamed.FavoriteInfo;
import unnamed.FlashChangeEvent;
import unnamed.FlashTabEvent;
import unnamed.FocusListRequest;
import unnamed.ImageUrls;
import unnamed.Analytics;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.MyBidingListRequest;
import unnamed.NewestDealScrollRequest;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import unnamed.ServerConfig;
import unnamed.ShortcutConfig;
import unnamed.ShortcutParam;
import unnamed.SliderRefreshEvent;
import unnamed.DataCallback;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyFragment implements FlashTabView.OnTabCheckListener,
        BaseSliderView.OnSliderClickListener {

    /**
     * Used only by the scroll listener: load-more fires when exactly this many list rows remain
     * from the first visible row to the end.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The list hosts every header view and the auction rows, so its positions count headers before
     * items.
     */
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @BindView(R.id.mWaveView)
    WaveView mWaveView;
    // 浮动tab
    @BindView(R.id.mFloatingHomeTopLineView)
    HomeTopLineView mFloatingHomeTopLineView;
    /**
     * Overlay copy of the in-list tabView; both are kept on the same currentTab and share this
     * fragment as tab listener.
     */
    @BindView(R.id.mFloatingTabView)
    FlashTabView mFloatingTabView;
    @BindView(R.id.mMsgViewImg)
    ImageView mMsgViewImg;
    @BindView(R.id.mMessageAction)
    View mMessageAction;

    /**
     * In-list ticker; mFloatingHomeTopLineView gets the same data so the overlay matches it once
     * the list scrolls.
     */
    private HomeTopLineView topLineView;
    // 循环图
    private SliderLayout sliderLayout;
    private CircleIndicator circleIndicator;
    // 首页轮播广告数据
    private List<ShortcutConfig> sliders;
    private HomeLatestView latestView;
    /**
     * Background loop that calls latestView.refresh() every 6 seconds; created only when the
     * "check_latest" flag is set.
     */
    private Thread latestThread;

    /**
     * Polling thread started by initRightMsgAction; it reads isScrollIdle and lastQueryTime and
     * posts queryPrices to the UI thread.
     */
    private Thread priceThread;
    /**
     * Written only by the polling thread, to space price queries at least 1000 ms apart.
     */
    private long lastQueryTime;
    /**
     * Written on the UI thread by the scroll listener and start/stop code and read by the polling
     * thread, hence volatile; price queries run only while it is true.
     */
    private volatile boolean isScrollIdle;
    //tab
    private FlashTabView tabView;
    private HomeRecommendView recommendView;
    private HomePostView postView;
    private HomeFunctionView functionView;
    private WaveHelper waveHelper;

    // 分页
    // 当前page
    private int page;
    // tab切换
    // 默认为全部
    private int currentTab = 0;
    // 对于各Tab，所有数据作为一个整体进行分页
    private Map<String, AuctionItem> allFlashes = new LinkedHashMap<>();
    /**
     * Hot-tab items; shown by reference, so currentFlashes and this list are the same object while
     * tab 1 is active.
     */
    private List<AuctionItem> hotFlashes = new ArrayList<>();
    /**
     * Favorites-tab items; like hotFlashes it is shown by reference, so removing an entry from
     * currentFlashes on tab 2 edits this list.
     */
    private List<AuctionItem> favoriteFlashes = new ArrayList<>();
    /**
     * Rows the adapter shows; for tab 0 a fresh copy of allFlashes values, for tabs 1 and 2 the
     * tab's own list. The page field holds the offset sent on the next request and is reset to the
     * item count after each successful load.
     */
    private List<AuctionItem> currentFlashes = new ArrayList<>();
    // 适配器
    private FlashAdapter adapter;

    // 上次滚动位置
    private int lastScrollPosition = 0;

    @Override
    protected int initViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds the header views once; they must exist before initViewListener reads their window
     * positions and process attaches the adapter.
     */
    @Override
    protected void initView(View v) {
        super.initView(v);
        // header
        View header = View.inflate(context, R.layout.view_home_header, null);
        // These views live in view_home_header; recommendView, postView and tabView are instead
        // created in code.
        sliderLayout = (SliderLayout) header.findViewById(R.id.mSliderLayout);
        circleIndicator = (CircleIndicator) header.findViewById(R.id.mCircleIndicator);
        functionView = (HomeFunctionView) header.findViewById(R.id.mHomeFunctionView);
        latestView = (HomeLatestView) header.findViewById(R.id.mHomeLatestView);
        topLineView = (HomeTopLineView) header.findViewById(R.id.mHomeTopLineView);
        recommendView = new HomeRecommendView(context);
        postView = new HomePostView(context);
        tabView = new FlashTabView(context);
        ptrlv.setDividerHeight(0);
        // Headers are added one after another: the inflated block, then post, recommend and tab
        // views, so the tab bar sits right above the auction rows.
        ptrlv.addHeader(header);
        ptrlv.addHeader(postView);
        ptrlv.addHeader(recommendView);
        ptrlv.addHeader(tabView);
        // 设置轮播
        setupSlider();
        initHeaderTitle();
        mFloatingHomeTopLineView.setBackground(R.drawable.public_white_selector);
    }

    /**
     * Sets the wave view to half amplitude, water level and wave length; waveHelper is kept only
     * so stopRealtimeUpdates can cancel it.
     */
    private void initHeaderTitle() {
        mWaveView.setAmplitudeRatio(.5f);
        mWaveView.setWaterLevelRatio(.5f);
        mWaveView.setWaveLengthRatio(.5f);
        waveHelper = new WaveHelper(mWaveView);
    }

    /**
     * Bracketed by two statuses: "changeStart" shows the progress dialog, "changeEnd" refreshes
     * the function view and dismisses it; any other status is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeSingleFlash(FlashChangeEvent dataFlashChangeEvent) {
        try {
            Logger.getInstance().error(HomeFragment.class.getName(), "---refreshHomeSingleFlash--" + dataFlashChangeEvent.status);
            if ("changeStart".equals(dataFlashChangeEvent.status)) {
                showProgressDialog();
            } else if ("changeEnd".equals(dataFlashChangeEvent.status)) {
                try {
                    functionView.refresh();
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires pull-down (full reload), pull-up and scroll-driven load-more, and both tab bars to
     * onTabChecked.
     */
    @Override
    protected void initViewListener() {
        // 顶部下拉刷新
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the header data too: function view, the ticker via
                // initProgressBar, and the slider via cacheSliders, which updates the slider later
                // through an EventBus round trip.
                functionView.refresh();
                initProgressBar();
                cacheSliders();
                // Resetting page to 0 makes the tab loader clear its collection before adding the
                // first page.
                page = 0;
                // 初始化
                lastScrollPosition = 0;
                // more is false here, so an empty later page would show the no-more-data toast;
                // pull-down resets page first, so that toast does not appear.
                loadCurrentTab(false);
            }

            // 底部上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Keeps the current page offset, so the next page is appended; an empty reply
                // shows the no-more-data toast.
                loadCurrentTab(false);
            }
        });
        // 滚动事件
        ptrlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state lets the polling thread query prices, so prices are not
                // fetched while the list is moving.
                if (scrollState == SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                } else {
                    isScrollIdle = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //动态查询 他们的位置  控制tab
                int[] waveVeiwLocation = new int[2];
                // Window y positions are read on every scroll callback; index 1 of each array is
                // the y coordinate compared below.
                int[] homeNotificationViewLocation = new int[2];
                int[] flashTabViewLocation = new int[2];
                int[] mHomeRecommendViewLocation = new int[2];
                int[] mmHomePostViewLocation = new int[2];
                mWaveView.getLocationInWindow(waveVeiwLocation);
                topLineView.getLocationInWindow(homeNotificationViewLocation);

                recommendView.getLocationInWindow(mHomeRecommendViewLocation);

                postView.getLocationInWindow(mmHomePostViewLocation);
                tabView.getLocationInWindow(flashTabViewLocation);

                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--waveViewLocation[1]--" + waveVeiwLocation[1]);
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--homeNotificationViewLocation[1]--" + homeNotificationViewLocation[1]);
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--flashTabViewLocation[1]--" + flashTabViewLocation[1]);
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mHomeRecommendViewLocation[1]--" + mHomeRecommendViewLocation[1]);
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mmHomePostViewLocation[1]--" + mmHomePostViewLocation[1]);

                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mWaveView.getHeight()--" + mWaveView.getHeight());
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mFloatingHomeTopLineView.getHeight()--" + mFloatingHomeTopLineView.getHeight());
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mHomePostView.getHeight()--" + postView.getHeight());
                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--mHomeRecommendView.getHeight()--" + recommendView.getHeight());

                Logger.getInstance().debug(HomeFragment.class.getName(), "AonScroll--ptrlv.getRefreshableView().getLastVisiblePosition()--" + ptrlv.getRefreshableView().getLastVisiblePosition());

                // The floating ticker shows once the wave view's bottom edge (y + height) is below
                // the in-list ticker's top, meaning that ticker has scrolled under the title;
                // while the last visible position is 0 or less it stays hidden.
                if (waveVeiwLocation[1] + mWaveView.getHeight() > homeNotificationViewLocation[1]) {
                    if (ptrlv.getRefreshableView().getLastVisiblePosition() <= 0) {
                        mFloatingHomeTopLineView.setVisibility(View.INVISIBLE);
                    } else {
                        Logger.getInstance().error(HomeFragment.class.getName(), "AonScroll----111111111111--");
                        mFloatingHomeTopLineView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFloatingHomeTopLineView.setVisibility(View.INVISIBLE);
                }

                // Same test for the tab bar, with the floating ticker's height added because the
                // floating tab sits below it; for example wave y 0, height 150, ticker height 80
                // shows it once the in-list tab's y is under 230.
                if (waveVeiwLocation[1] + mWaveView.getHeight() + mFloatingHomeTopLineView.getHeight() > flashTabViewLocation[1]) {
                    if (ptrlv.getRefreshableView().getLastVisiblePosition() <= 0) {
                        mFloatingTabView.setVisibility(View.INVISIBLE);
                    } else {
                        Logger.getInstance().error(HomeFragment.class.getName(), "AonScroll----222222222--");
                        // Further needs both post and recommend views at or above the window top,
                        // so the overlay appears only after those headers have scrolled away.
                        if ((mmHomePostViewLocation[1] <= 0) && (mHomeRecommendViewLocation[1] <= 0)) {
                            mFloatingTabView.setVisibility(View.VISIBLE);
                        } else {
                            mFloatingTabView.setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    mFloatingTabView.setVisibility(View.INVISIBLE);
                }
                // Both tab bars are reset to currentTab on every scroll so the in-list and
                // floating copies never show different tabs.
                tabView.setCurrentTab(currentTab);
                mFloatingTabView.setCurrentTab(currentTab);
                // 最后一条可见
                // 滚到底部也只刷新一次
                if (totalItemCount - firstVisibleItem == PAGE_SIZE && lastScrollPosition != firstVisibleItem) {
                    // Recording firstVisibleItem prevents repeat loads while the same row stays
                    // first; e.g. total 30, first 20 gives 10 and loads once, and further
                    // callbacks with first 20 are ignored until the position changes.
                    lastScrollPosition = firstVisibleItem;
                    // 加载更多
                    loadCurrentTab(true);
                }
            }

        });
        // tab状态监听
        tabView.setOnTabCheckedListener(this);
        // Both bars call onTabChecked, which ignores a tab that is already current.
        mFloatingTabView.setOnTabCheckedListener(this);
    }

    /**
     * Runs the first data load: attaches the adapter to the empty currentFlashes list, loads tab
     * 0, and may open the sign-up flow.
     */
    @Override
    protected void process() {
        try {
            // The adapter must exist before any load callback, since every handler calls
            // adapter.setDataAndNotify.
            adapter = new FlashAdapter(context, currentFlashes);
            ptrlv.setAdapter(adapter);


            loadCurrentTab(false);

            Logger.getInstance().error("five_coins_for_you", "-home--process--");
            // Opens GetConisActivity only when the user is not logged in and the
            // "is_register_success" flag is false.
            if (!UserSession.isLoggedIn() && (!UserSession.getBoolean("is_register_success"))) {
                //检查是否需要跳转
                Intent questionAnswerIntent = new Intent(context, GetConisActivity.class);
                context.startActivity(questionAnswerIntent);
            }

            try {
                mMsgViewImg.setBackgroundResource(R.drawable.home_user_guide);
                mMsgViewImg.setVisibility(View.VISIBLE);
                mMessageAction.setVisibility(View.VISIBLE);
                // The guide image opens HomeHelpActivity with ServerConfig.guideUrl passed under
                // "web_url".
                mMsgViewImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HomeHelpActivity.class);
                        intent.putExtra("web_url", ServerConfig.guideUrl);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Dispatches on currentTab; tabs 1 and 2 also log an analytics event, and any value other than
     * 0, 1 or 2 loads nothing.
     */
    private void loadCurrentTab(boolean more) {
        try {
            // Each loader reads the shared page field as its request offset, so callers set page
            // before calling.
            switch (currentTab) {
                case 0:
                    loadAllFlashes(more);
                    break;
                case 1:
                    loadHotFlashes(more);
                    Analytics.logEvent("A01", "102");
                    break;
                case 2:
                    loadFavoriteFlashes(more);
                    Analytics.logEvent("A01", "103");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载全部拍卖
     */
    private void loadAllFlashes(final boolean more) {
        // Offset is the count of distinct items already held, not a page number.
        CommendedProductRequest allFlashRequest = new CommendedProductRequest(context);
        allFlashRequest.setOffset(page);
        allFlashRequest.setListener(new DataCallback<List<AuctionItem>>() {
            @Override
            public void onDataSuccess(List<AuctionItem> data) {
                handleAllFlashes(data);
            }

            // Applies a page of tab 0 results; the reply may arrive after the user switched tabs,
            // so the collection updates but the list changes only if tab 0 is still current.
            public void handleAllFlashes(List<AuctionItem> data) {
                try {
                    try {
                        // 第一页刷新数据，底部更多为空也无需提示
                        if (page == 0) {
                            allFlashes.clear();
                        } else {
                            // Toast only for a non-first page that came back empty from a pull-up
                            // (more false); scroll-triggered loads pass more true and stay silent.
                            if (data.isEmpty() && !more) {
                                ToastUtils.show(context, R.string.no_more_data);
                            }
                        }
                        // 可能收藏和品牌切换tab
                        if (currentTab ==0){
                            // allFlashes is keyed by item id, so a repeated id replaces the stored
                            // item but keeps its first position; null entries are skipped.
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    AuctionItem item = data.get(i);
                                    if (item != null)
                                        allFlashes.put(item.id, item);
                                }
                                // 分页
                                page = allFlashes.size();
                                // page becomes the distinct count: 10 new items give 10, then a
                                // page of 10 with 2 repeated ids gives 18. The list is copied from
                                // the map values.
                                currentFlashes = new ArrayList<AuctionItem>(allFlashes.values());
                                adapter.setDataAndNotify(currentFlashes);
                            }
                        }
                        // 停止刷新状态
                        ptrlv.setOnRefreshComplete();
                        // 加载收藏情况
                        loadFavoriteStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }

            }

            @Override
            public void onDataFail(String code, String message) {
                try {
                    try {
                        ptrlv.setOnRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }
            }
        });
        allFlashRequest.execute();
    }

    /**
     * Hot items need a login; when logged out only the refresh indicator is stopped and the list
     * keeps its current contents.
     */
    private void loadHotFlashes(final boolean more) {
        // 需要登录
        if (UserSession.isLoggedIn()) {
            // Uses the shared page as offset like the other tabs.
            MyBidingListRequest hotRequest = new MyBidingListRequest(context);
            hotRequest.setOffset(page);
            hotRequest.setListener(new DataCallback<List<AuctionItem>>() {
                @Override
                public void onDataSuccess(List<AuctionItem> data) {
                    handleHotFlashes(data);
                }

                // Applies hot-tab results; on the first page the list is rebuilt, and an empty
                // reply leaves one AuctionItem(1) placeholder row.
                public void handleHotFlashes(List<AuctionItem> data) {
                    try {
                        try {
                            // 第一页刷新数据，底部更多为空也无需提示
                            if (page == 0) {
                                hotFlashes.clear();
                                // With the placeholder, page ends as 1 after an empty first page,
                                // since page is set from the list size.
                                if (data.isEmpty()) {
                                    // 1代表isHotEmpty
                                    hotFlashes.add(new AuctionItem(1));
                                }
                            } else {
                                if (data.isEmpty() && !more) {
                                    ToastUtils.show(context, R.string.no_more_data);
                                }
                            }
                            // Stale replies after a tab switch still fill hotFlashes but do not
                            // touch the shown list or the page offset.
                            if (currentTab == 1) {
                                hotFlashes.addAll(data);
                                // 分页
                                page = hotFlashes.size();
                                // Shown by reference, so later edits through currentFlashes change
                                // hotFlashes as well.
                                currentFlashes = hotFlashes;
                                adapter.setDataAndNotify(currentFlashes);
                            }
                            // 停止刷新状态
                            ptrlv.setOnRefreshComplete();
                            // 加载收藏情况
                            loadFavoriteStatus();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                    }
                }

                @Override
                public void onDataFail(String code, String message) {
                    try {
                        try {
                            ToastUtils.show(context, message);
                            ptrlv.setOnRefreshComplete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                    }
                }
            });
            hotRequest.execute();
        } else {
            ptrlv.setOnRefreshComplete();
        }
    }

    /**
     * Same pattern as the hot loader, with no login check and no favorite-status query afterwards.
     */
    private void loadFavoriteFlashes(final boolean more) {
        CollectionListRequest favorteFlashRequest = new CollectionListRequest(context);
        favorteFlashRequest.setOffset(page);
        favorteFlashRequest.setListener(new DataCallback<List<AuctionItem>>() {
            @Override
            public void onDataSuccess(List<AuctionItem> data) {
                handleFavoriteFlashes(data);
            }

            // Applies favorites-tab results, using AuctionItem(2) as the placeholder when the
            // first page is empty.
            public void handleFavoriteFlashes(List<AuctionItem> data) {
                try {
                    try {
                        // Pauses price polling until the next idle scroll state;
                        // stopRealtimeUpdates and the scroll listener also change this flag.
                        isScrollIdle = false;
                        if (page == 0) {
                            favoriteFlashes.clear();
                            if (data.isEmpty()) {
                                // 空数据占位
                                favoriteFlashes.add(new AuctionItem(2));
                            }
                        } else {
                            if (data.isEmpty() && !more) {
                                ToastUtils.show(context, R.string.no_more_data);
                            }
                        }
                        // As with the other tabs, only the current tab's reply changes page,
                        // currentFlashes and the adapter.
                        if (currentTab == 2) {
                            favoriteFlashes.addAll(data);
                            // 分页
                            page = favoriteFlashes.size();
                            currentFlashes = favoriteFlashes;
                            adapter.setDataAndNotify(currentFlashes);
                        }
                        // 停止刷新状态
                        ptrlv.setOnRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }
            }

            @Override
            public void onDataFail(String code, String message) {
                try {
                    try {
                        ToastUtils.show(context, message);
                        // 停止刷新状态
                        ptrlv.setOnRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }
            }
        });
        favorteFlashRequest.execute();
    }

    /**
     * 最新数据滚动
     */
    private void initProgressBar() {
        // 请求服务器
        NewestDealScrollRequest request = new NewestDealScrollRequest(context);
        // Fetches the latest-deal entries for the ticker; failures are ignored and the ticker
        // keeps its old data.
        request.setListener(new DataCallback<List<AuctionSummary>>() {
            @Override
            public void onDataSuccess(List<AuctionSummary> data) {
                handleTopLines(data);
            }

            public void handleTopLines(List<AuctionSummary> data) {
                try {
                    try {
                        // 非重要数据，有数据则添加
                        if (!data.isEmpty()) {
                            // An empty reply leaves both tickers unchanged rather than clearing
                            // them.
                            topLineView.setDataAndNotify(data);
                            mFloatingHomeTopLineView.setDataAndNotify(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }
            }

            @Override
            public void onDataFail(String code, String message) {

            }
        });
        request.execute();
    }

    /**
     * 滚动查询价格
     */
    private void initRightMsgAction() {
        // Stopping first ensures at most one polling thread this method started is running; the
        // old one is interrupted and its reference dropped.
        stopPriceThread();
        // Starts idle so the first query runs without waiting for a scroll event.
        isScrollIdle = true;
        // The loop has no sleep; it checks the interrupt flag, the idle flag and the 1000 ms gap
        // on each pass.
        priceThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // 1秒后
                    if (isScrollIdle && System.currentTimeMillis() - lastQueryTime > 1000) {
                        // Time is stamped before posting, so the next query comes at least 1000 ms
                        // later even if this one is slow.
                        lastQueryTime = System.currentTimeMillis();
                        Logger.getInstance().debug("position_home", "querying price......");
                        // queryPrices touches views and the adapter, so it is posted to the UI
                        // thread through the list.
                        ptrlv.post(new Runnable() {
                            @Override
                            public void run() {
                                queryPrices();
                            }
                        });
                    }
                }
            }
        });
        priceThread.start();
    }

    @Override
    public void onTabChecked(int tabIndex) {
        // Reloads only on a real change, so scroll-driven setCurrentTab calls and repeated
        // FlashTabEvents for the current tab do nothing.
        if (currentTab != tabIndex) {
            currentTab = tabIndex;
            // Shows the new tab's cached rows at once, before its reload reply arrives.
            updateCurrentFlashes();
            // Page and scroll marker are reset so the reload starts from offset 0 and load-more
            // can fire again.
            page = 0;
            // 初始化记录位置
            lastScrollPosition = 0;
            loadCurrentTab(false);
        }
    }


    /**
     * Picks the list for currentTab; tab 0 gets a copy of the map values, the others their own
     * list objects.
     */
    private void updateCurrentFlashes() {
        try {
            if (currentTab == 0) {
                currentFlashes = new ArrayList<>(allFlashes.values());
            } else if (currentTab == 1) {
                currentFlashes = hotFlashes;
            } else if (currentTab == 2) {
                currentFlashes = favoriteFlashes;
            }
            adapter.setDataAndNotify(currentFlashes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 设置轮播控制
    private void setupSlider() {
        // 本地
        showCachedSliders();
        // 设置过渡动画
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // 切换时长
        sliderLayout.setDuration(4000);
        // 指标器
        sliderLayout.setIndicator(circleIndicator);
    }

    // 拉取轮播数据并缓存
    private void cacheSliders() {
        // Fetches slider entries, saves them as JSON under "home_slider", then posts
        // SliderRefreshEvent; refreshSlider rebuilds the slider from that saved copy.
        FocusListRequest request = new FocusListRequest(context);
        request.setListener(new DataCallback<List<ShortcutConfig>>() {
            @Override
            public void onDataSuccess(List<ShortcutConfig> data) {
                handleSliders(data);
            }

            public void handleSliders(List<ShortcutConfig> data) {
                try {
                    try {
                        // 保存
                        UserSession.putString("home_slider", JsonUtils.toJsonList(data));
                        // The slider is rebuilt only through this event, so the saved JSON and the
                        // shown slides stay the same data.
                        EventBus.getDefault().post(new SliderRefreshEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                }
            }

            @Override
            public void onDataFail(String code, String message) {

            }
        });
        request.execute();
    }

    // 加载缓存Slider
    private void showCachedSliders() {
        // Nothing happens when no JSON is saved, so the existing slides stay in place.
        String sliderJson = UserSession.getString("home_slider");
        if (!TextUtils.isEmpty(sliderJson)) {
            // The parsed list is kept in sliders because onSliderClick checks it before acting.
            sliders = JsonUtils.fromJsonList(sliderJson, new TypeToken<List<ShortcutConfig>>() {
            });
            // 清除所有
            sliderLayout.clearSliders();
            // Existing slides are cleared before this check, so saved JSON that parses to an empty
            // list leaves the slider empty.
            if (sliders != null && sliders.size() > 0) {
                for (int i = 0; sliders != null && i < sliders.size(); i++) {
                    ShortcutConfig shortcut = sliders.get(i);
                    TextSliderView sliderView = new TextSliderView(context);
                    sliderView.description(shortcut.title).image(ImageUrls.getUrl(shortcut.img))
                            .setOnSliderClickListener(this);
                    // 添加功能参数Bundle
                    Bundle bundle = new Bundle();
                    // Each slide's Bundle holds its function under "intent_function" plus every
                    // param as a key/value string.
                    bundle.putString("intent_function", shortcut.function);
                    for (ShortcutParam param : shortcut.params) {
                        bundle.putString(param.key, param.value);
                    }
                    sliderView.bundle(bundle);
                    // 实体
                    sliderView.entity(shortcut);
                    // Slides are added in list order, and the ShortcutConfig itself is attached as
                    // the slide's entity.
                    sliderLayout.addSlider(sliderView);
                }
                sliderLayout.moveDetailPosition(sliders.size());
                sliderLayout.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    /**
     * The function string is used as a class name via Class.forName; params become intent extras.
     */
    @Override
    public void onSliderClick(ShortcutConfig sliderData) {
        // 避免回调为空
        if (sliders != null && !sliders.isEmpty()) {

            // 埋点
            Analytics.logEvent("A01", "101");

            // Nothing opens when sliders is null or empty, or when the function is empty or the
            // literal "NULL".
            String function = sliderData.function;
            if (!TextUtils.isEmpty(function) && !"NULL".equals(function)) {
                Intent intent = new Intent();
                Bundle params = new Bundle();
                for (ShortcutParam param : sliderData.params) {
                    params.putString(param.key, param.value);
                }
                intent.putExtras(params);
                try {
                    // An unknown class name throws, and the catch below turns it into a logged
                    // stack trace.
                    intent.setClass(context, Class.forName(function));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Comma-joins product_id of every shown row, e.g. "p1,p2"; an empty list gives "", which
     * callers treat as nothing to send.
     */
    private String joinProductIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < currentFlashes.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(currentFlashes.get(i).product_id);
        }
        return sb.toString();
    }

    // 加载收藏情况
    private void loadFavoriteStatus() {
        try {
            // Only logged-in users get favorite flags; the id list is built twice, once for the
            // check and once for the request.
            if (UserSession.isLoggedIn()) {
                // 加载收藏情况
                if (!TextUtils.isEmpty(joinProductIds())) {
                    // Called after tab 0 and tab 1 loads; the reply is matched to rows by index,
                    // not by id.
                    CollectProductListRequest request = new CollectProductListRequest(context);
                    request.appendParams(joinProductIds());
                    request.setListener(new DataCallback<List<FavoriteInfo>>() {
                        @Override
                        public void onDataSuccess(List<FavoriteInfo> data) {
                            handleFavoriteStatus(data);
                        }

                        public void handleFavoriteStatus(List<FavoriteInfo> data) {
                            try {
                                try {
                                    if (data != null && data.size() > 0) {
                                        if (currentFlashes != null) {
                                            for (int i = 0; i < data.size(); i++) {
                                                // Entry i of the reply sets is_favorite on row i of
                                                // currentFlashes, so the reply is read in the order
                                                // of the ids sent.
                                                currentFlashes.get(i).is_favorite = data.get(i).is_favorite;
                                            }
                                            adapter.setDataAndNotify(currentFlashes);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } finally {
                            }
                        }

                        @Override
                        public void onDataFail(String code, String message) {

                        }
                    });
                    request.execute();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPriceThread() {
        // Interrupt ends the polling loop on its next check; nulling the field lets
        // initRightMsgAction create a new thread.
        if (priceThread != null && !priceThread.isInterrupted()) {
            priceThread.interrupt();
            priceThread = null;
        }
    }

    // 查询当前列表的价格
    private void queryPrices() {
        // Sends the comma-joined ids of the shown rows; with no rows no request is made.
        if (!TextUtils.isEmpty(joinFlashIds())) {
            PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(context);
            request.appendParams(joinFlashIds());
            request.setListener(new DataCallback<List<PriceInfo>>() {
                @Override
                public void onDataSuccess(List<PriceInfo> data) {
                    handlePrices(data);
                }

                public void handlePrices(List<PriceInfo> data) {
                    try {
                        // Prices go to the adapter first, then only the visible rows are redrawn,
                        // avoiding a full list rebind every second.
                        applyPrices(data);
                        updateVisibleItems();
                        // 停止刷新状态
                        ptrlv.setOnRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String code, String message) {
                    // 停止刷新状态
                    ptrlv.setOnRefreshComplete();
                }

                @Override
                public void onNetworkFail(VolleyError error) {

                }
            });
            // A 2000 ms timeout keeps each request shorter than a few polling intervals; network
            // failures are ignored and the next tick retries.
            request.executeWithTimeout(2000);
        }
    }

    // 刷新
    private void applyPrices(List<PriceInfo> data) {
        adapter.setProducts(data);
    }

    // 刷新可视item
    private void updateVisibleItems() {
        // Maps the visible list children to adapter positions so only on-screen item rows are
        // refreshed.
        ListView listView = ptrlv.getRefreshableView();
        // 也可能从0开始
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        List<View> visibleViews = new ArrayList<>();
        // Child i holds list position first + i; rows at positions below the header count are
        // header views and are skipped.
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            // tab切换时可能为空
            if (listView.getChildAt(i) != null && firstVisiblePosition + i >= listView.getHeaderViewsCount()) {
                visibleViews.add(listView.getChildAt(i));
            }
        }
        // Converts to an adapter index; e.g. 5 headers with first visible 3 gives -2, clamped to 0
        // since the first kept child is item 0, while first visible 7 gives 2.
        int firstChildPosition = firstVisiblePosition - listView.getHeaderViewsCount();
        if (firstChildPosition < 0) {
            firstChildPosition = 0;
        }
        adapter.refreshVisibleHolders(visibleViews, firstChildPosition);
    }


    /**
     * Same join as joinProductIds but with the item id, e.g. "a1,a2".
     */
    private String joinFlashIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < currentFlashes.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(currentFlashes.get(i).id);
        }
        return sb.toString();
    }

    // Broadcast - 刷新Slider
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSlider(SliderRefreshEvent event) {
        // Re-reads the saved JSON, so it shows whatever cacheSliders stored last.
        setupSlider();
    }

    // Broadcast - 刷新单个拍卖
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeSingleFlash(FavoriteChangedEvent event) {
        // Refetches one item by flashId and patches it in the shown list.
        refreshSingleFlash(event.flashId);
    }

    // Broadcast - 切换Tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeFlash(FlashTabEvent event) {
        try {
            // Same path as a tab tap, so a posted tab index also resets page and reloads.
            onTabChecked(event.tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty id does nothing; otherwise one item is fetched and merged into the matching row.
     */
    private void refreshSingleFlash(final String flashId) {
        if (!TextUtils.isEmpty(flashId)) {
            BiddingOneRequest request = new BiddingOneRequest(context);
            request.appendParams(flashId);
            request.setListener(new DataCallback<AuctionItem>() {
                @Override
                public void onDataSuccess(AuctionItem auctionItem) {
                    handleSingleFlash(auctionItem);
                }

                public void handleSingleFlash(AuctionItem auctionItem) {
                    try {
                        try {
                            // Stays -1 unless the item must leave the favorites list.
                            int removePosition = -1;
                            for (int i = 0; i < currentFlashes.size(); i++) {
                                AuctionItem flash = currentFlashes.get(i);
                                if (!TextUtils.equals(flash.id, flashId)) {
                                    continue;
                                }
                                // A null reply leaves the matching row untouched.
                                if (auctionItem == null) {
                                    // 已被删除
                                    break;
                                }
                                flash.update(auctionItem);
                                // On the favorites tab an item whose is_favorite is now 0 is
                                // removed; on other tabs it is only updated in place.
                                if (currentTab == 2 && auctionItem.is_favorite == 0) {
                                    removePosition = i;
                                }
                                break;
                            }
                            if (removePosition != -1) {
                                currentFlashes.remove(removePosition);
                            }
                            // 列表为空时添加空数据占位
                            if (currentFlashes.isEmpty()) {
                                // Keeps one placeholder row, with currentTab as its value, the
                                // same 1 or 2 the loaders use for those tabs.
                                currentFlashes.add(new AuctionItem(currentTab));
                            }
                            // Covers a reply that arrives before process has created the adapter.
                            if (adapter == null){
                                adapter = new FlashAdapter(context, currentFlashes);
                            }
                            adapter.setDataAndNotify(currentFlashes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } finally {
                    }
                }

                @Override
                public void onDataFail(String code, String message) {
                    dismissProgressDialog();
                }
            });
            request.execute();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    // 恢复线程
    @Override
    public void onResume() {
        super.onResume();
        // Both flags are fields of BaseLazyFragment; updates restart here only when the fragment
        // is visible and isLoaded is false.
        if (isVisibleToUser && !isLoaded) {
            startRealtimeUpdates();
        }
    }

    // 暂停无用线程
    @Override
    public void onPause() {
        super.onPause();
        // Every pause stops the polling threads, slider auto-cycle and recommend price queries.
        stopRealtimeUpdates();
    }

    @Override
    protected void onVisibilityChanged(boolean visibleToUser) {
        // Visibility changes start or stop the same set of live updates as resume and pause.
        super.onVisibilityChanged(visibleToUser);
        try {
            if (visibleToUser) {
                startRealtimeUpdates();
            } else {
                stopRealtimeUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts live updates: page analytics, price polling, latest refresh, ticker fetch, slider
     * auto-cycle and recommend price queries.
     */
    private void startRealtimeUpdates() {
        Analytics.logPage("A01");
        // Each start replaces any running polling thread, so repeated calls do not stack threads.
        initRightMsgAction();
        startLatestRefresh();
        initProgressBar();
        sliderLayout.startAutoCycle();
        recommendView.startQueryPrice();
    }

    /**
     * Null checks on waveHelper, sliderLayout and recommendView cover a stop that runs before
     * initView has set them.
     */
    private void stopRealtimeUpdates() {
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        // Cleared so a polling thread that has not yet seen its interrupt posts no more queries.
        isScrollIdle = false;
        stopPriceThread();
        stopLatestRefresh();
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
        if (recommendView != null) {
            recommendView.stopQueryPrice();
        }
    }

    private void startLatestRefresh() {
        // Runs only when the saved "check_latest" flag is true; otherwise no thread is created.
        if (UserSession.getBoolean("check_latest")) {
            stopLatestRefresh();
            latestThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // SystemClock.sleep ignores interruption until it returns, so after an
                    // interrupt the loop ends once the current 6000 ms pause is over.
                    while (!Thread.currentThread().isInterrupted()) {
                        latestView.refresh();
                        SystemClock.sleep(6000);
                    }
                }
            });
            latestThread.start();
        }
    }

    private void stopLatestRefresh() {
        // Interrupts and drops the reference so startLatestRefresh can start a new thread later.
        if (latestThread != null && !latestThread.isInterrupted()) {
            latestThread.interrupt();
            latestThread = null;
        }
    }

}
