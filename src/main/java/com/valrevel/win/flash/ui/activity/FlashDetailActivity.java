/*
 * Shows one auction period: a header with an image slider, price and countdown, recent bidders,
 * the user's spending and rules, and below it a tabbed list of share records, past deals or a
 * placeholder row. The period is loaded by id, or its id is first looked up from a product id.
 * applyPeriodDetail then either draws the ended state or starts a background thread that requests
 * the live bid about every 500 ms. Each live result updates the countdown, the price and a rolling
 * window of up to three recent bidders, and a price change can start a second thread that polls
 * the user's spending and automatic-bid state. Separately, an Rx interval checks the newest deal
 * each second and briefly shows a banner when its id changes. onPause stops both threads, and
 * onDestroy releases dialogs, the popup and all subscriptions.
 */
package com.valrevel.win.flash.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.biz.ss.ShareConstant;
import com.valrevel.win.flash.entity.ShareRecordEntity;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.adapter.FlashDetailAdapter;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.DetailBottomView;
import com.valrevel.win.flash.widget.custom.DetailCountdownTimerView;
import com.valrevel.win.flash.widget.custom.DetailDescView;
import com.valrevel.win.flash.widget.custom.DetailMyExpendView;
import com.valrevel.win.flash.widget.custom.DetailOfferRecordView;
import com.valrevel.win.flash.widget.custom.DetailPopupView;
import com.valrevel.win.flash.widget.custom.DetailPriceAndTimerView;
import com.valrevel.win.flash.widget.custom.DetailRuleView;
import com.valrevel.win.flash.widget.custom.DetailTabView;
import com.valrevel.win.flash.widget.custom.DimImageView;
import com.valrevel.win.flash.widget.custom.FlashDetailListView;
import com.valrevel.win.flash.widget.custom.MyNumEditer;
import com.valrevel.win.flash.widget.custom.ShareDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.imageslider.Indicators.CircleIndicator;
import com.valrevel.win.flash.widget.imageslider.SliderLayout;
import com.valrevel.win.flash.widget.imageslider.SliderTypes.BaseSliderView;
import com.valrevel.win.flash.widget.imageslider.SliderTypes.TextSliderView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshBase;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.ServerConfig;
import unnamed.ShareHelper;
import unnamed.BidRecordItem;
import unnamed.ExpendedWrapper;
import unnamed.ExpendedInfo;
import unnamed.AuctionDetail;
import unnamed.HomeListItem;
import unnamed.PriceInfo;
import unnamed.AuctionSummary;
import unnamed.AuctionDetailResult;
import unnamed.OfferRecord;
import unnamed.ProxyInfo;
import unnamed.DataCallback;
import unnamed.UserBidOrderRequest;
import unnamed.NewestDealScrollRequest;
import unnamed.PeriodBidsAssistantRequest;
import unnamed.PeriodBidDetailRequest;
import unnamed.DealedPeriodEstimateRequest;
import unnamed.PastDealedListRequest;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.ShowList;
import unnamed.OfferLadderAdapter;
import unnamed.SpanUtils;
import unnamed.ImageLoader;
import unnamed.KeyboardWatcher;
import unnamed.UserSession;
import unnamed.ImageUrls;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import unnamed.DebugLog;

public class FlashDetailActivity extends BaseActivity {

    private static final String TAG = FlashDetailActivity.class.getName();

    /**
     * Request codes for startActivityForResult. onActivityResult replays the matching action only
     * when the result is RESULT_OK: OFFER and OFFER_RETRY both call onOfferClick again, FAVORITE
     * calls onFavoriteClick, and SHARE reopens the share dialog.
     */
    public static final int REQUEST_CODE_OFFER = 0x01;
    public static final int REQUEST_CODE_FAVORITE = 0x02;
    public static final int REQUEST_CODE_OFFER_RETRY = 0x03;
    public static final int REQUEST_CODE_SHARE = 0x04;

    /**
     * Bound by Butter Knife from the activity layout. The header views further down are looked up
     * in initView instead, because they belong to a separately inflated list header. The mFloat
     * views are pinned copies shown over the list once the header copies scroll under the title
     * bar.
     */
    @BindView(R.id.mAvatarImg)
    CircleImageView mAvatarImg;
    @BindView(R.id.mNotificationLabel)
    TextView mNotificationLabel;
    @BindView(R.id.mNotificationLayout)
    LinearLayout mNotificationLayout;
    @BindView(R.id.mFloatTabView)
    DetailTabView mFloatTabView;
    @BindView(R.id.mBottomView)
    DetailBottomView mBottomView;
    @BindView(R.id.mFloatPriceAndTimerView)
    DetailPriceAndTimerView mFloatPriceAndTimerView;
    @BindView(R.id.ptrlv)
    PullToRefreshListView pullToRefreshListView;

    /**
     * At least one of these ids comes from the launching intent. resolvePeriodId fills periodId
     * when only the product is known, and loadPeriodDetail overwrites productId with the value in
     * the server response.
     */
    private String periodId;
    private String productId;
    /**
     * periodDetail and bidRecords are set only by loadPeriodDetail. expended is also replaced by
     * fetchProxyStatus and fetchExpend, so the spending view can change between detail loads.
     */
    private AuctionDetail periodDetail;
    private ExpendedInfo expended;
    private List<BidRecordItem> bidRecords;
    private ProxyInfo quickBidInfo;

    /**
     * Reused output buffers for getLocationInWindow in the scroll listener, so a scroll event
     * allocates no arrays. Only index 1, the y coordinate, is compared there.
     */
    int[] priceLocation = new int[2];
    int[] titleLocation = new int[2];
    int[] tabLocation = new int[2];

    /**
     * Views inside the inflated list header. They scroll with the list, unlike the bound floating
     * views.
     */
    private SliderLayout sliderLayout;
    private CircleIndicator sliderIndicator;
    private DimImageView alreadyDealView;// 已拍得标识
    private ImageView areaImage;
    private DetailPriceAndTimerView priceAndTimerView;
    private TextView titleLabel;
    private DetailDescView descView;
    private DetailOfferRecordView offerRecordView;// 竞拍列表
    private DetailMyExpendView myExpendView;// 我的开销
    private DetailRuleView ruleView;// 更多竞拍规则
    private DetailTabView headerTabView;

    /**
     * bidRecordList holds the recent bidders newest first, as rebuilt by rebuildBidList.
     * shareRecords and offerRecords collect the pages for tabs 0 and 1. displayItems is the one
     * list the adapter shows; it is cleared and refilled on every tab switch and on every page
     * that has rows.
     */
    private List<BidRecordItem> bidRecordList = new ArrayList<>();
    private List<ShareRecordEntity> shareRecords = new ArrayList<>();
    private List<OfferRecord> offerRecords = new ArrayList<>();
    private List<HomeListItem> displayItems = new ArrayList<>();
    private FlashDetailAdapter adapter;

    /**
     * Cleared together by resetLoadFlags. isInitLoaded makes applyPeriodDetail load the first page
     * of past deals only on its first run after process, not on later reloads.
     */
    private boolean isInitLoaded;
    private boolean isBidsLoaded;
    private boolean isOffersLoaded;
    private boolean isExtraLoaded;

    /**
     * refreshThread and lastRefreshMillis space current-bid requests more than 500 ms apart.
     * currentBid is the newest server entry, and currentPrice is the last price string seen; each
     * refresh compares against it to detect a change.
     */
    private Thread refreshThread;
    private long lastRefreshMillis;
    private PriceInfo currentBid;
    private String currentPrice;
    private boolean isRefreshing = false;

    /**
     * pollStartMillis and lastResponseMillis let a polling round end once a response newer than
     * its start arrives, and lastPollMillis spaces its requests more than 1000 ms apart.
     * isNotifyPending blocks new banner requests while one is in flight and while the activity is
     * paused.
     */
    private Thread pollingThread;
    private boolean isNotifyPending = false;
    private long lastPollMillis;
    private long pollStartMillis;
    private long lastResponseMillis;
    private Subscription timerSubscription;
    private Subscription notificationHideSubscription;
    private ObjectAnimator notificationAnimator;

    /**
     * tabIndex is the selected tab as dispatched by loadTabPage: 0 share records, 1 past deals, 2
     * placeholder. autoBidCount is the bid_count of an active automatic bid and is 0 when there is
     * none.
     */
    private int tabIndex;
    private int autoBidCount = 0;

    /**
     * ladderItems holds the offer_ladder entries for the popup. popupShowMillis stamps the latest
     * show so the delayed dismiss task closes the popup only after 5 s have passed.
     */
    private List<OfferLadderAdapter.OfferItem> ladderItems = new ArrayList<>();
    private long popupShowMillis;
    private Runnable popupDismissTask;

    /**
     * Set from outside through setNeedsReloadOnResume. onResume consumes it only when the loaded
     * period status is "2".
     */
    private boolean needsReloadOnResume = false;

    private TextView autoBidTipView;
    private Subscription autoBidTipSubscription;// 自动竞价提示

    List<PriceInfo> pendingBidders = new ArrayList<>();

    /**
     * Kept so the listener given to setOnTimeOverListener can be read back; it is also passed
     * straight to the countdown view.
     */
    private DetailCountdownTimerView.OnTimeOverListener timeOverListener;
    /* UI ref */
    private DetailPopupView ladderPopup;
    private ShareDialog shareDialog;
    private RequestDialog requestDialog;
    private ShareHelper shareTask;
    TextView remainTimeLabel;
    DetailCountdownTimerView countdownView;
    ImageView highestAvatarView;
    View remainTimeLayout;
    String pageTitle;

    /**
     * Public entry points that forward to private methods, so other components can trigger a
     * detail reload, a spending reload, a bidder list rebuild, polling, or popup and tip removal.
     */
    public void reloadPeriodDetail() {
        loadPeriodDetail();
    }

    public void reloadExpend() {
        fetchExpend();
    }

    public void refreshBidRecords() {
        rebuildBidList();
    }

    public void startPolling() {
        startPollingThread();
    }

    public void dismissPopup() {
        dismissLadderPopup();
    }

    public void hideAutoBidTip() {
        removeAutoBidTipView();
    }

    public String getProductId() {
        return productId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public AuctionDetail getPeriodDetail() {
        return periodDetail;
    }

    public PriceInfo getCurrentBid() {
        return currentBid;
    }

    public ExpendedInfo getExpended() {
        return expended;
    }

    public void updateBidNum(String num) {
        mBottomView.setBidNum(num);
    }

    public void setNeedsReloadOnResume(boolean val) {
        needsReloadOnResume = val;
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_flash_detail;
    }

    /**
     * Adds a home button that opens MainActivity on the home fragment and finishes this screen,
     * plus a share button. setupShareIcon may later replace the share button for an ended period.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.product_info);
        setSecondLeftIcon(R.drawable.home_navi_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activity = new Intent(mContext, MainActivity.class);
                activity.putExtra("main_type", HomeFragment.class.getSimpleName());
                startActivity(activity);
                finish();
            }
        });
        setSecondRightIcon(R.drawable.icon_share_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * Inflates the header layout once and finds its child views in it. The header and a separate
     * DetailTabView are added as list headers in that order, so the tab strip sits right under the
     * header and scrolls with it, while mFloatTabView is the pinned copy.
     */
    @Override
    protected void initView() {
        super.initView();
        View headerView = View.inflate(mContext, R.layout.view_flash_detail_header, null);

        sliderLayout = (SliderLayout) headerView.findViewById(R.id.mSliderLayout);
        sliderIndicator = (CircleIndicator) headerView.findViewById(R.id.mCircleIndicator);
        alreadyDealView = (DimImageView) headerView.findViewById(R.id.mAlreadyDealView);
        areaImage = (ImageView) headerView.findViewById(R.id.mAreaImg);
        priceAndTimerView = (DetailPriceAndTimerView) headerView.findViewById(R.id.mPriceAndTimerView);
        titleLabel = (TextView) headerView.findViewById(R.id.mTitleLabel);
        descView = (DetailDescView) headerView.findViewById(R.id.mDescView);
        offerRecordView = (DetailOfferRecordView) headerView.findViewById(R.id.mOfferRecordView);
        remainTimeLabel = (TextView) headerView.findViewById(R.id.mRemainTimeLabel);
        countdownView = (DetailCountdownTimerView) headerView.findViewById(R.id.mTimerView);
        highestAvatarView = (ImageView) headerView.findViewById(R.id.mHigheastAvatarImg);
        remainTimeLayout = headerView.findViewById(R.id.mRemainTimeLinearLayout);
        myExpendView = (DetailMyExpendView) headerView.findViewById(R.id.mMyExpendView);
        ruleView = (DetailRuleView) headerView.findViewById(R.id.mRuleView);

        headerTabView = new DetailTabView(mContext);
        pullToRefreshListView.addHeader(headerView);
        pullToRefreshListView.addHeader(headerTabView);
    }

    @Override
    protected void initViewListener() {
        super.initViewListener();
        // Both tab views get their own TabCheckHandler, and each writes the shared tabIndex, so
        // selecting on either one switches the list.
        new KeyboardWatcher(this).setOnKeyboardChangeListener(new KeyboardChangeHandler());
        headerTabView.setOnTabCheckedListener(new TabCheckHandler());
        mFloatTabView.setOnTabCheckedListener(new TabCheckHandler());
        setOnTimeOverListener(new NoOpTimeOverListener());
        mBottomView.setOnBidNumChangedListener(new BidNumWatcher());
        setOnTimeOverListener(new NoOpTimeOverListener());

        offerRecordView.setonAllRecordsListener(new AllRecordsNavigator());
        // Clicks the floating tab view once the listeners above are in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFloatTabView.performClick();
            }
        });
        // Pulling down resets both page offsets so the active tab reloads from its first page;
        // pulling up keeps the offset and fetches the next page. Both pass false, so loadTabPage
        // sends a request instead of redrawing the records it already holds.
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                offerOffset = 0;
                shareOffset = 0;
                loadTabPage(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTabPage(false);
            }
        });
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Reads window coordinates on every scroll event. The floating price bar turns
                // opaque once the title bar's bottom edge passes the top of the header price view:
                // a title at y 50 with height 100 and a header price at y 140 gives 150 > 140, so
                // alpha is 1.
                getTitleView().getLocationInWindow(titleLocation);
                priceAndTimerView.getLocationInWindow(priceLocation);
                headerTabView.getLocationInWindow(tabLocation);

                if (titleLocation[1] + getTitleView().getMeasuredHeight() > priceLocation[1]) {
                    mFloatPriceAndTimerView.setAlpha(1);
                } else {
                    mFloatPriceAndTimerView.setAlpha(0);
                }

                // The threshold adds the floating price bar and the remaining-time row below the
                // title bar. Past it, the floating tab shows unless the last visible position is 0
                // or less; before it, the floating tab shows only when the first visible position
                // is above 0.
                if (titleLocation[1] + getTitleView().getMeasuredHeight() + mFloatPriceAndTimerView.getMeasuredHeight() + remainTimeLayout.getMeasuredHeight() > tabLocation[1]) {
                    if (pullToRefreshListView.getRefreshableView().getLastVisiblePosition() <= 0) {
                        mFloatTabView.setVisibility(View.INVISIBLE);
                    } else {
                        mFloatTabView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pullToRefreshListView.getRefreshableView().getFirstVisiblePosition() > 0) {
                        mFloatTabView.setVisibility(View.VISIBLE);
                    } else {
                        mFloatTabView.setVisibility(View.INVISIBLE);
                    }
                }

                // Both tab views are set to tabIndex on every scroll event, and the floating tab
                // is clicked again each time.
                headerTabView.setCurrentTab(tabIndex);
                mFloatTabView.performClick();
                mFloatTabView.setCurrentTab(tabIndex);
            }
        });
    }

    /**
     * A user who is not logged in is sent to LoginActivity with a callback flag, and a RESULT_OK
     * for REQUEST_CODE_SHARE brings them back into this method. A logged-in user gets a dialog
     * whose platform click shares the product id with the period title, or a fixed English line
     * when the title is empty, plus the image list. Nothing is shared if the detail has not loaded
     * yet.
     */
    public void showShareDialog() {
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("need_callback", "yes");
            startActivityForResult(intent, FlashDetailActivity.REQUEST_CODE_SHARE);
        } else {
            shareDialog = new ShareDialog(mContext);
            shareDialog.hideTipsView().show();
            shareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
                @Override
                public void onPlatformClick(ShareConstant.SharePlatform plat) {
                    shareDialog.dismiss();
                    if (periodDetail == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(periodDetail.title)) {
                        shareTask = new ShareHelper(FlashDetailActivity.this, plat, productId, ShareConstant.OrderType.App_Share, "Easy to bid easy to win", periodDetail.imgs);
                    } else {
                        shareTask = new ShareHelper(FlashDetailActivity.this, plat, productId, ShareConstant.OrderType.App_Share, periodDetail.title, periodDetail.imgs);
                    }
                    shareTask.share();
                    String imgs = periodDetail.imgs;
                }
            });
        }
    }

    /**
     * Reads both ids from the intent. With neither id it shows the unavailable dialog and never
     * creates the adapter. Otherwise it attaches the adapter before any request can fill
     * displayItems, loads the detail directly when periodId is known or resolves it from productId
     * first, and starts the banner timer. Any exception is printed and the screen stays as it is.
     */
    @Override
    protected void process(Bundle bundle) {
        try {
            Intent intent = getIntent();
            if (null != intent) {
                periodId = intent.getStringExtra("flash_period_id");
                productId = intent.getStringExtra("flash_product_id");
            }

            if (TextUtils.isEmpty(periodId) && TextUtils.isEmpty(productId)) {
                showProductUnavailable();
            } else {
                adapter = new FlashDetailAdapter(mContext, displayItems);
                pullToRefreshListView.setAdapter(adapter);
                if (!TextUtils.isEmpty(periodId)) {
                    loadPeriodDetail();
                } else {
                    resolvePeriodId();
                }

                // Cleared here so that the first applyPeriodDetail call runs resetLoadFlags and
                // loads the first page of past deals.
                isInitLoaded = false;
                startNotificationTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPause stops the refresh thread, so it is restarted here only while the loaded status is
     * "0" or "1". For status "2", a pending reload flag triggers a single detail reload. Before
     * the first detail response periodDetail is null and neither branch runs. Clearing
     * isNotifyPending lets the banner timer send requests again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (periodDetail != null && (TextUtils.equals(periodDetail.period_status, "0") || TextUtils.equals(periodDetail.period_status, "1"))) {
            startRefreshThread();
        } else {
            if (periodDetail != null && TextUtils.equals(periodDetail.period_status, "2")) {
                if (needsReloadOnResume) {
                    needsReloadOnResume = false;
                    reloadPeriodDetail();
                }
            }
        }
        isNotifyPending = false;
    }

    /**
     * Stops both threads and sets isNotifyPending, so every banner tick is skipped while paused;
     * the Rx interval itself keeps running until onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopRefreshThread();
        stopPollingThread();
        isNotifyPending = true;
    }

    /**
     * Releases the share API, stops slider cycling, closes the ladder popup, both dialogs and the
     * share helper's dialog, removes a posted popup dismiss task, and unsubscribes the banner
     * timer, the banner hide delay and the auto-bid tip delay.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (null != sliderLayout) {
            sliderLayout.stopAutoCycle();
        }
        if (null != ladderPopup) {
            ladderPopup.dismissPopupView();
        }
        if (null != popupDismissTask) {
            AndroidContext.removeCallbacks(popupDismissTask);
            popupDismissTask = null;
        }
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        if (null != requestDialog) {
            requestDialog.dismiss();
        }
        if (null != shareTask) {
            shareTask.dismissDialog();
        }
        unsubscribeQuietly(timerSubscription);
        unsubscribeQuietly(notificationHideSubscription);
        unsubscribeQuietly(autoBidTipSubscription);
    }

    /**
     * On ACTION_DOWN outside the bottom bar, while a ladder popup exists, the soft keyboard is
     * hidden before normal dispatch. Every other action goes to the window and then to
     * onTouchEvent, without calling the superclass dispatch for those events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideBottom(ev) && ladderPopup != null) {
                View v = getCurrentFocus();
                if (null != v) {
                    SpanUtils.hideSoftInput(mContext, v);
                }
            }
            handled = super.dispatchTouchEvent(ev);
        } else {
            handled = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return handled;
    }

    /**
     * Every result goes to the share API first so its share callbacks complete. The action the
     * user was sent to log in for is then replayed from the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_OFFER == requestCode && RESULT_OK == resultCode) {
            mBottomView.onOfferClick();
        } else if (REQUEST_CODE_FAVORITE == requestCode && RESULT_OK == resultCode) {
            mBottomView.onFavoriteClick();
        } else if (REQUEST_CODE_OFFER_RETRY == requestCode && RESULT_OK == resultCode) {
            mBottomView.onOfferClick();
        } else if (REQUEST_CODE_SHARE == requestCode && RESULT_OK == resultCode) {
            showShareDialog();
        }
    }

    /**
     * Queries with setFilter(1, 0, productId) and uses the first entry's id. A non-empty id
     * continues to loadPeriodDetail, an entry with an empty id shows the no-spend leave dialog,
     * and a null or empty list shows the unavailable dialog.
     */
    private void resolvePeriodId() {
        DealedPeriodEstimateRequest request = new DealedPeriodEstimateRequest(mContext);
        request.setFilter(1, 0, productId);
        request.setListener(new DataCallback<List<AuctionDetail>>() {

            @Override
            public void onDataFail(String errCode, String errMsg) {
                ToastUtils.show(mContext, errMsg);
            }

            @Override
            public void onDataSuccess(List<AuctionDetail> data) {
                List<AuctionDetail> list = data;
                if (list != null && !list.isEmpty()) {
                    if (!TextUtils.isEmpty(list.get(0).id)) {
                        periodId = list.get(0).id;
                        loadPeriodDetail();
                    } else {
                        showExpendDialog(false);
                    }
                } else {
                    showProductUnavailable();
                }
            }
        });
        request.execute();
    }


    private void placeholderHook() {
    }

    /**
     * Requests the detail for periodId. On success it stores the product id, detail and spending,
     * seeds bidderList from the returned records, sets currentBid from the price entry and draws
     * everything with applyPeriodDetail. A null result or a null detail shows the unavailable
     * dialog.
     */
    private void loadPeriodDetail() {
        PeriodBidDetailRequest request = new PeriodBidDetailRequest(mContext);
        request.appendParams(periodId);
        request.setListener(new DataCallback<AuctionDetailResult>() {

            @Override
            public void onDataFail(String errCode, String errMsg) {
                dismissProgressBar();
                ToastUtils.show(mContext, errMsg);
            }

            @Override
            public void onDataSuccess(AuctionDetailResult data) {
                try {
                    dismissProgressBar();
                    if (data == null || data.detail == null) {
                        showProductUnavailable();
                    } else {
                        productId = data.detail.product_id;
                        periodDetail = data.detail;
                        expended = data.expended;
                        Logger.getInstance().debug(TAG, "--queryPeriodDetail--onDataSuccess---");
                        Logger.getInstance().debug(TAG, "--queryPeriodDetail--entity.bidRecords---" + data.bidRecords);
                        try {
                            if (data.bidRecords != null && data.bidRecords.size() > 0) {
                                // bidderList is rebuilt from the last three records (fewer if
                                // there are fewer), kept in their order, so that its last entry is
                                // the newest bid, as the refresh below expects.
                                bidRecords = data.bidRecords;
                                bidderList.clear();
                                // take at most the last three records
                                for (int i = Math.max(data.bidRecords.size() - 3, 0); i < data.bidRecords.size(); i++) {
                                    // With 5 records the loop starts at index 2 and copies records
                                    // 2, 3 and 4; with 2 records it starts at index 0.
                                    BidRecordItem tempItem = data.bidRecords.get(i);
                                    PriceInfo priceInfo = new PriceInfo();
                                    priceInfo.avatar = tempItem.avatar;
                                    // The PriceInfo fields carry other contents here: sellPrice
                                    // holds the nickname, maxPrice the bid price and startPrice
                                    // the status. fetchCurrentBid and rebuildBidList read them the
                                    // same way.
                                    priceInfo.sellPrice = tempItem.bid_nickname;
                                    priceInfo.maxPrice = tempItem.bid_price;
                                    priceInfo.bid_no = tempItem.bid_no;
                                    priceInfo.startPrice = tempItem.period_status;
                                    bidderList.add(priceInfo);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Set before applyPeriodDetail, because applyCurrentBid and
                        // updateCurrentBid read currentBid.
                        currentBid = data.price;
                        applyPeriodDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        request.execute();
    }

    /**
     * Clears all four flags and fetches the first page of past deals. It is called only from
     * applyPeriodDetail, and only while isInitLoaded is false.
     */
    private void resetLoadFlags() {
        isInitLoaded = false;
        isBidsLoaded = false;
        isOffersLoaded = false;
        isExtraLoaded = false;
        loadInitialOffers();
    }


    /**
     * Fetches past deals with setFilter(20, 0, productId) and appends them to offerRecords. A
     * failure marks isOffersLoaded; an empty result leaves both the list and the flag unchanged.
     */
    private void loadInitialOffers() {
        PastDealedListRequest request = new PastDealedListRequest(mContext);
        request.setFilter(20, 0, productId);
        request.setListener(new DataCallback<List<OfferRecord>>() {

            @Override
            public void onDataFail(String errCode, String errMsg) {
                ToastUtils.show(mContext, errMsg);
                isOffersLoaded = true;
            }

            @Override
            public void onDataSuccess(List<OfferRecord> data) {
                try {
                    if (data != null && data.size() > 0) {
                        offerRecords.addAll(data);
                        isOffersLoaded = true;
                        applyOfferRecords();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        request.execute();
    }

    /**
     * When deals exist, it moves both tab views and tabIndex to tab 1, takes the current record
     * counts as the next page offsets, and replaces the displayed rows with the deal rows.
     */
    private void applyOfferRecords() {
        try {
            if (!offerRecords.isEmpty()) {
                headerTabView.setCurrentTab(1);
                mFloatTabView.setCurrentTab(1);
                tabIndex = 1;
                offerOffset = offerRecords.size();
                shareOffset = shareRecords.size();
                displayItems.clear();
                displayItems.addAll(buildOfferItems());
                adapter.setDataAndNotify(displayItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * Apply period detail data to view
     */
    private void applyPeriodDetail() {
        try {
            if (!isInitLoaded) {
                resetLoadFlags();
                isInitLoaded = true;
            }

            myExpendView.update(expended);

            // load product picture slider
            loadSliderImages(periodDetail.imgs);
            setAreaImage(periodDetail.bid_step);
            setMarketPrice(periodDetail.sell_price);
            setTitleText(periodDetail.title);
            updateRuleView(periodDetail);
            setFavoriteState(periodDetail.is_favorite);
            setBidStep(periodDetail.bid_step);
            // First call, with isPeriodEnded false, sets the buy-by-difference view from
            // buy_by_diff. The ended branch calls this again with the order data.
            updateExpendView(false, false, periodDetail.buy_by_diff, null, null, null);
            setDefaultOffer(periodDetail.default_offer);
            // Calls rebuildBidList through refreshBidRecords, so bidRecordList is fresh and its
            // index 0 holds the newest bidder when the ended branch reads it below.
            onBidRecordsChanged(bidRecords);
            onAuctionChanged(periodDetail.auction_id, periodDetail.auction_avatar, periodDetail.auction_name);
            // the period has ended: show the result
            if (TextUtils.equals(periodDetail.period_status, "2")
                    || TextUtils.equals(periodDetail.period_status, "3")) {
                // stop refresh thread
                stopRefreshThread();
                stopPollingThread();
                // end count-down
                showBidEnded();
                // A win is an order with order_type "1" (hasWonOrder); any other case shows the
                // general deal badge.
                if(hasWonOrder()){
                    showResultImage(true);
                }else {
                    showResultImage(false);
                }
                // The ended path reads expended fields directly, so it relies on the detail
                // response having included the spending info.
                updateExpendView(true, hasWonOrder(), periodDetail.buy_by_diff, expended.order_id,
                        expended.return_bids, expended.return_shop_bids);
                // update action ui
                updateActionButtons(true, periodDetail, expended, quickBidInfo);
                setupShareIcon(periodDetail.product_type, expended.pay_status, expended.order_type);
                // current bidder signal
                updateBidderLabel(true, hasWonOrder());
                updateLatestPrice(bidRecordList);
                // apply highest bid-record data for display
                try {
                    // Index 0 is the newest bid because rebuildBidList reverses bidderList.
                    if (bidRecordList != null && bidRecordList.size() > 0) {
                        BidRecordItem tempItem = bidRecordList.get(0);
                        descView.setEnd(tempItem.bid_nickname, tempItem.bid_price);
                        ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.getFullUrl(tempItem.avatar),
                                highestAvatarView, R.drawable.default_avatar, R.drawable.default_avatar);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // expended return info
                if (TextUtils.equals(periodDetail.period_status, "3")) {
                    if (!TextUtils.isEmpty(expended.used_money) && Float.valueOf(expended.used_money) > 0) {
                        showExpendDialog(true);
                    } else {
                        showExpendDialog(false);
                    }
                }
            } else {
                // startRefreshThread also stops any polling thread before the live bid is drawn.
                startRefreshThread();
                applyCurrentBid();
                updateBidderLabel(false, false);
                updateActionButtons(false, periodDetail, expended, quickBidInfo);
                updateCurrentBid(currentBid);
            }
            rebuildBidList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the title bar share button only when product_type is "0", pay_status is "1" and
     * order_type is not "4". This button shares the period id rather than the product id.
     * order_type "1" and "3" choose their share types, and any other value passes null.
     */
    private void setupShareIcon(String productType, String payStatus, String orderType) {
        if (TextUtils.equals(productType, "0")
                && TextUtils.equals(payStatus, "1")
                && !TextUtils.equals(orderType, "4")) {
            setSecondRightIcon(R.drawable.share_product, // 分享图标
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            shareDialog = new ShareDialog(mContext);
                            shareDialog.show();
                            shareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
                                @Override
                                public void onPlatformClick(ShareConstant.SharePlatform plat) {
                                    try {
                                        shareDialog.dismiss();
                                        ShareConstant.OrderType shareType = null;
                                        if (TextUtils.equals(orderType, "1")) {
                                            shareType = ShareConstant.OrderType.Bid_Suc_Share;
                                        } else if (TextUtils.equals(orderType, "3")) {
                                            shareType = ShareConstant.OrderType.Buy_By_Diff_Share;
                                        }
                                        if (TextUtils.isEmpty(periodDetail.title)) {
                                            shareTask = new ShareHelper(FlashDetailActivity.this, plat, periodId,  shareType, "Easy to bid easy to win",
                                                    periodDetail.imgs);
                                        } else {
                                            shareTask = new ShareHelper(FlashDetailActivity.this, plat, periodId, shareType, periodDetail.title,
                                                    periodDetail.imgs);
                                        }
                                        shareTask.share();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });

        }
    }

    /**
     * Splits the comma-separated list and builds one slider per entry with its full URL, replacing
     * the previous slides. For example "a.jpg,b.jpg" gives two slides starting at position 0. An
     * empty string leaves the slider unchanged.
     */
    private void loadSliderImages(String imgs) {
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgArr = imgs.split(",");
            sliderLayout.clearSliders();
            List<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
            for (String imageUrl : imgArr) {
                TextSliderView slider = new TextSliderView(mContext);
                slider.description("").image(ImageUrls.getFullUrl(imageUrl)).setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(null);
                slider.bundle(new Bundle());
                sliders.add(slider);
            }
            sliderLayout.setDataAndNotify(sliders);
            sliderLayout.notifyDataSetChanged(false);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setDuration(4000);
            sliderLayout.setCurrentPosition(0);
            sliderLayout.setIndicator(sliderIndicator);
        }
    }

    /**
     * Only a bid_step of exactly "10" shows the area image; any other value clears it.
     */
    private void setAreaImage(String bid_step) {
        // set area image
        if (TextUtils.equals(bid_step, "10")) {
            areaImage.setImageResource(R.drawable.area_ten);
        } else {
            areaImage.setImageBitmap(null);
        }
    }

    private void setMarketPrice(String sell_price) {
        priceAndTimerView.setMarketPrice(sell_price);
        mFloatPriceAndTimerView.setMarketPrice(sell_price);
    }

    private void setTitleText(String title) {
        titleLabel.setText(title);
    }

    private void updateRuleView(AuctionDetail detail) {
        ruleView.update(detail);
    }

    /**
     * Values other than "0" and "1", null included, leave the bottom bar's favorite state as it
     * was.
     */
    private void setFavoriteState(String is_favorite) {
        if (TextUtils.equals(is_favorite, "0")) {
            mBottomView.setFavoriteView(false);
        } else if (TextUtils.equals(is_favorite, "1")) {
            mBottomView.setFavoriteView(true);
        }
    }

    private void setBidStep(String bid_step) {
        mBottomView.setBidStep(bid_step);
    }

    /**
     * An empty default leaves the bid count already in the bottom bar.
     */
    private void setDefaultOffer(String default_offer) {
        if (!TextUtils.isEmpty(default_offer)) {
            mBottomView.setBidNum(default_offer, false);
        }
    }

    private void onAuctionChanged(String auction_id, String auction_avatar, String auction_name) {
    }

    private void onBidRecordsChanged(List<BidRecordItem> recordItems) {
        try {
            refreshBidRecords();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing for a null bid or an empty maxPrice. Otherwise maxPrice becomes currentPrice,
     * so the next refresh compares against it. The price is shown, faded in only when it differs
     * from lastPrice, and then the status text and the bidder view are updated.
     */
    private void updateCurrentBid(PriceInfo currentBid) {
        if (currentBid == null || TextUtils.isEmpty(currentBid.maxPrice)) {
            // DO NOTHING
        } else {
            currentPrice = currentBid.maxPrice;
            try {
                setCurrentPrice(currentBid.maxPrice);
                updateBidStatus(currentBid.startPrice, currentBid.sellPrice, currentBid.maxPrice);
                updateBidders(currentBid);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses the newest record at index 0 and writes it to both the header and the floating price
     * views. setCurrentPrice is not used here, so no fade runs and lastPrice is not updated.
     */
    private void updateLatestPrice(List<BidRecordItem> bidRecords) {
        if (bidRecords == null || bidRecords.isEmpty() || TextUtils.isEmpty(bidRecords.get(0).bid_price)) {
            // DO NOTHING
        } else {
            currentPrice = bidRecords.get(0).bid_price;
            priceAndTimerView.setPrice(bidRecords.get(0).bid_price);
            mFloatPriceAndTimerView.setPrice(bidRecords.get(0).bid_price);
        }
    }

    private void applyCurrentBid() {
        // A missing or zero minPrice (remaining time) leaves the countdown untouched.
        if (currentBid == null || TextUtils.isEmpty(currentBid.minPrice) || Long.parseLong(currentBid.minPrice) == 0) {
            // DO NOTHING
        } else {
            // startPrice carries the period status, which updateCountdownView uses to choose the
            // label. A non-numeric minPrice throws above and skips this block.
            updateCountdownView(currentBid.startPrice, currentBid.minPrice);
            updateBidders(currentBid);
        }
    }

    /**
     * For an ended period it shows the newest bidder's nickname and price, as a success when the
     * user won and as ended otherwise. For a live period it hands off to updateLatestBidder. An
     * empty list changes nothing in either case.
     */
    private void updateBidderLabel(boolean isPeriodEnded, boolean isUserHighest) {
        if (bidRecordList != null) {
            if (isPeriodEnded) {
                if (!bidRecordList.isEmpty()) {
                    if (isUserHighest) {
                        descView.setSuccess(bidRecordList.get(0).bid_nickname, bidRecordList.get(0).bid_price);
                    } else {
                        descView.setEnd(bidRecordList.get(0).bid_nickname, bidRecordList.get(0).bid_price);
                    }
                }
            } else {
                if (!bidRecordList.isEmpty()) {
                    updateLatestBidder();
                }
            }
        }
    }

    /**
     * Avatar last loaded into the top-bidder image, so the image reloads and animates only when
     * the top bidder's avatar changes.
     */
    private String lastAvatarUrl = null;

    // fetch from bid list
    private void updateLatestBidder() {
        try {
            if (bidRecordList != null && bidRecordList.size() > 0) {
                BidRecordItem tempBid = bidRecordList.get(0);
                // Reads periodDetail; an exception here is caught below and leaves the label
                // unchanged.
                if (TextUtils.equals(periodDetail.period_status, "2")
                        || TextUtils.equals(periodDetail.period_status, "3")) {
                    descView.setEnd(tempBid.bid_nickname, tempBid.bid_price);
                } else {
                    descView.setBiding(tempBid.bid_nickname, tempBid.bid_price);
                }
                if (!TextUtils.isEmpty(tempBid.avatar) && !tempBid.avatar.equals(lastAvatarUrl)) {
                    lastAvatarUrl = tempBid.avatar;
                    ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.getFullUrl(tempBid.avatar),
                            highestAvatarView, R.drawable.default_avatar, R.drawable.default_avatar);
                    // Slides the avatar from 100 px below its place back to 0 over one second.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(highestAvatarView, "translationY", 100, 0);
                    animator.setDuration(1000);
                    animator.start();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Any canBuyByDiff other than "0", null included, counts as allowed. After the end, a win
     * shows the success view. Otherwise the buy-by-difference view needs all three order values
     * and parses both return counts with parseInt, so a non-integer throws to the caller.
     */
    private void updateExpendView(boolean isPeriodEnded, boolean isUserHighest, String canBuyByDiff, String orderId,
                                  String returnBids, String returnShopBids) {
        boolean canBuyByDiffFlag = !TextUtils.equals(canBuyByDiff, "0");
        if (!isPeriodEnded) {
            myExpendView.setCanBuyByDiffView(canBuyByDiffFlag);
        } else {
            if (isUserHighest) {
                myExpendView.setBidSucceedView();
            } else if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(returnBids)
                    && !TextUtils.isEmpty(returnShopBids)) {
                myExpendView.setBuyByDiffView(Integer.parseInt(returnBids), Integer.parseInt(returnShopBids));
            }
        }
    }

    /**
     * For an ended period the bottom bar comes from the order data; for a live period it comes
     * from the automatic-bid info.
     */
    private void updateActionButtons(boolean isPeriodEnded, AuctionDetail auctionDetail, ExpendedInfo expended,
                                     ProxyInfo quickBidInfo) {
        if (isPeriodEnded) {
            updateBottomBar(auctionDetail.product_status, expended.is_buy_differential_able, expended.order_id,
                    expended.order_type, expended.need_to_bided_pay, expended.need_to_bided_pay_price,
                    expended.buy_differential_money);
        } else {
            updateQuickBid(quickBidInfo);
        }
    }

    // 设置快速竞拍样式
    private void updateQuickBid(ProxyInfo quickBidInfo) {
        if (quickBidInfo != null) {
            if (quickBidInfo.remain_count == 0) {
                autoBidCount = 0;// 剩余竞拍次数为零时，清空竞拍次数
                mBottomView.setNormalView();
            } else {
                autoBidCount = quickBidInfo.bid_count;
                mBottomView.setQuickBidView(quickBidInfo);
            }
        }
    }

    /**
     * Chooses the ended-state bottom bar. product_status "4" marks suspension and is passed on. No
     * order gives the bid-ended view. For order_type "1", needToBidedPay "0" gives bid-ended;
     * otherwise it shows the pay view with the formatted sum, "0.00" when empty. For order_type
     * "2", the is_return_all check sets the view again after the needToBidedPay call: "1" gives
     * bid-ended and anything else the integration-buy view. Other types give bid-ended.
     */
    private void updateBottomBar(String productStatus, String integrationBuyStatus, // 是否可以积分购买
                                 String orderId, // 订单ID
                                 String orderType,
                                 String needToBidedPayStatus, // 支付前是否可以竞咖币
                                 String needToBidedPaySum, // 支付前需要竞咖币
                                 String intergrationBuyPrice) // 全返价
    {
        boolean isSuspend = TextUtils.equals(productStatus, "4");
        boolean isIntegrationBuy = TextUtils.equals(integrationBuyStatus, "1");
        boolean isNeedToBidedPay = TextUtils.equals(needToBidedPayStatus, "0");
        if (TextUtils.isEmpty(orderId)) {
            mBottomView.setBidEndView(!isSuspend);
        } else if (TextUtils.equals(orderType, "1")) {
            if (isNeedToBidedPay) {
                mBottomView.setBidEndView(!isSuspend);
            } else {
                String barPrice = TextUtils.isEmpty(needToBidedPaySum) ? "0.00" : needToBidedPaySum;
                mBottomView.setGoToPayView(isSuspend, SpanUtils.formatPrice(barPrice));
            }
        } else if (TextUtils.equals(orderType, "2")) {
            if (isNeedToBidedPay) {
                mBottomView.setBidEndView(!isSuspend);
            }
            if ("1".equals(UserSession.getString("is_return_all"))) {
                mBottomView.setBidEndView(!isSuspend);
            } else {
                mBottomView.showIntegrationBuyView(isSuspend);
            }
        } else {
            mBottomView.setBidEndView(!isSuspend);
        }
    }

    /**
     * Stops slider cycling and overlays the deal badge, using the success image when the user won.
     */
    private void showResultImage(boolean isHighest) {
        sliderLayout.stopAutoCycle();
        alreadyDealView.setVisibility(View.VISIBLE);
        if(isHighest){
            alreadyDealView.setImageResource(R.drawable.bid_success);
        }else {
            alreadyDealView.setImageResource(R.drawable.already_deal_big);
        }
    }

    /**
     * A win needs a non-empty order_id and order_type "1"; a null expended gives false.
     */
    private boolean hasWonOrder() {
        return expended != null && !TextUtils.isEmpty(expended.order_id)
                && TextUtils.equals(expended.order_type, "1");
    }

    /**
     * Skipped while finishing. Builds a one-button dialog whose button closes this screen.
     */
    private void showProductUnavailable() {
        if (!isFinishing()) {
            new RequestDialog(this).setMessage(AndroidContext.getString(R.string.product_down)).setSingleButton()
                    .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * A new dialog is built only when none exists or the last one is not showing, so repeated
     * refresh results do not stack dialogs. hasExpend true uses the has-spend message and opens
     * MyBidsActivity with type "3"; false opens the home fragment. Either button also finishes
     * this screen.
     */
    private void showExpendDialog(final boolean hasExpend) {
        if (!isFinishing()) {
            String content = AndroidContext.getString(R.string.status_system_error_no_expend);
            if (hasExpend) {
                content = AndroidContext.getString(R.string.status_system_error_has_expend);
            }
            if (null == requestDialog || !requestDialog.isShowing()) {
                requestDialog = new RequestDialog(this).setMessage(content).setSingleButton()
                        .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (hasExpend) {
                            Intent intent = new Intent(mContext, MyBidsActivity.class);
                            intent.putExtra("my_bids_type", "3");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                            startActivity(intent);
                        }
                        finish();
                    }
                });
            }
        }
    }

    /**
     * The percent defaults to 30 when the setting is empty, and the spend defaults to 0. For
     * example, 30 and used_real_bids "25" give 30 * 25 / 100.0 = 7.5.
     */
    private float calculateReturnAmount() {
        String percentFromSetting = UserSession.getString("bid_return_percent");
        if (TextUtils.isEmpty(percentFromSetting)) {
            percentFromSetting = "30"; // default percent
        }
        String bidStepSpend = expended.used_real_bids;
        if (TextUtils.isEmpty(bidStepSpend)) {
            bidStepSpend = "0";
        }
        float returnAmount = Integer.parseInt(percentFromSetting) * Integer.parseInt(bidStepSpend) / 100.0F;
        return returnAmount;
    }

    /**
     * Maps each held deal to a list row with toModel. A null or empty list gives an empty result,
     * and the callers then add their own placeholder row.
     */
    private List<HomeListItem> buildOfferItems() {
        List<HomeListItem> items = new ArrayList<HomeListItem>();
        if (offerRecords == null || offerRecords.isEmpty()) {
        } else {
            for (OfferRecord log : offerRecords) {
                HomeListItem item = log.toModel();
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Same mapping for share records; the callers add a placeholder row when the list is empty.
     */
    private List<HomeListItem> buildShareItems() {
        List<HomeListItem> items = new ArrayList<HomeListItem>();
        if (shareRecords == null || shareRecords.isEmpty()) {
        } else {
            for (ShareRecordEntity log : shareRecords) {
                HomeListItem item = log.toModel();
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Interrupting only sets the flag that the loop checks, so a request already sent still
     * delivers its callback. The field is cleared so the next start creates a new thread.
     */
    private void stopRefreshThread() {
        if (refreshThread != null && !refreshThread.isInterrupted()) {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    /**
     * Stops both threads first, so only one refresh thread started here is left running. The loop
     * checks the clock continuously and calls fetchCurrentBid whenever more than 500 ms have
     * passed since the last call, until it is interrupted or the activity finishes. Because
     * lastRefreshMillis starts at 0, the first request goes out at once.
     */
    private void startRefreshThread() {
        stopRefreshThread();
        stopPollingThread();
        refreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    if (isFinishing()) {
                        break;
                    }
                    if (System.currentTimeMillis() - lastRefreshMillis > 500) {
                        isRefreshing = true;
                        lastRefreshMillis = System.currentTimeMillis();
                        fetchCurrentBid();
                    }
                }
            }
        });
        refreshThread.start();
    }

    /***
     * fetch latest offer
     */

    private void fetchCurrentBid() {
        // Requests the live state for periodId, and the first list entry becomes currentBid. The
        // fields carry the same contents as in loadPeriodDetail: startPrice is the status,
        // sellPrice the nickname, maxPrice the price and minPrice the remaining time, while
        // totalPrice is compared with the user id.
        PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(mContext);
        request.appendParams(periodId);
        request.setListener(new DataCallback<List<PriceInfo>>() {

            @Override
            public void onDataFail(String errCode, String errMsg) {

                isRefreshing = false;
                DebugLog.debug("devil", "errorCode==" + errCode + "message=" + errMsg);
            }

            @Override
            public void onDataSuccess(List<PriceInfo> data) {
                List<PriceInfo> list = data;

                try {

                    if (list != null && !list.isEmpty()) {
                        currentBid = list.get(0);
                        if (currentBid != null) {
                            updateBidders(currentBid);
                        }

                        try {
                            // 添加竞拍者头像--最多显示3个
                            if (bidderList.size() < 1) {
                                bidderList.add(currentBid);
                            } else {
                                // A repeat bid from the same avatar replaces the last entry. A new
                                // avatar is appended until there are three; after that the list
                                // shifts left and the new bid takes the last slot. Example: [A, B,
                                // C] plus D gives [B, C, D], and [A, B] plus B keeps two entries
                                // with B updated.
                                int maxSize = bidderList.size();
                                int bidIndex = maxSize - 1;

                                PriceInfo tempPriceInfo = bidderList.get(bidIndex);

                                if (tempPriceInfo.avatar != null && tempPriceInfo.avatar.equals(currentBid.avatar)) {
                                    bidderList.set(bidIndex, currentBid);
                                } else {
                                    if (bidderList.size() < 3) {
                                        bidderList.add(currentBid);
                                    } else {
                                        for (int i = 1; i < maxSize; i++) {
                                            bidderList.set((i - 1), bidderList.get(i));
                                        }
                                        bidderList.set(bidIndex, currentBid);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status "2" or "3" closes the ladder popup. "3" stops both threads and
                        // shows the leave dialog, with the has-spend variant whenever expended is
                        // loaded. "2" reloads the detail, which then draws the ended state.
                        if (TextUtils.equals(currentBid.startPrice, "2")
                                || TextUtils.equals(currentBid.startPrice, "3")) {
                            dismissLadderPopup();
                            if (TextUtils.equals(currentBid.startPrice, "3")) {
                                stopRefreshThread();
                                stopPollingThread();
                                if (expended != null) {
                                    showExpendDialog(true);
                                } else {
                                    showExpendDialog(false);
                                }
                            } else {
                                reloadPeriodDetail();
                            }

                        } else {

                            // check for updates for timer, current-bidder
                            // and price
                            if (Long.parseLong(currentBid.minPrice) != 0) {
                                // Reached only for a non-zero minPrice, so a zero leaves the
                                // countdown as it was. An empty or non-numeric value throws above,
                                // and the outer catch skips the rest of this update.
                                updateCountdownView(currentBid.startPrice, currentBid.minPrice);
                            }

                            // Work happens only when the price differs from the last one seen. A
                            // numeric rise updates the shown price and status, while a drop is not
                            // shown, and an empty currentPrice counts as the first price. For
                            // example, "10.5" to "10.6" updates, and "10.6" to "10.5" only
                            // rebuilds the list.
                            if (!TextUtils.equals(currentPrice, currentBid.maxPrice)) {
                                if (!TextUtils.isEmpty(currentPrice) && !TextUtils.isEmpty(currentBid.maxPrice)) {

                                    if (Float.parseFloat(currentPrice) < Float.parseFloat(currentBid.maxPrice)) {
                                        updateCurrentPrice(currentBid.maxPrice);
                                        updateBidStatus(currentBid.startPrice, currentBid.sellPrice, currentBid.maxPrice);
                                    }
                                } else if (TextUtils.isEmpty(currentPrice)) {
                                    updateCurrentPrice(currentBid.maxPrice);
                                    updateBidStatus(currentBid.startPrice, currentBid.sellPrice, currentBid.maxPrice);
                                }

                                // After any price change the bidder list is rebuilt. Polling
                                // starts when the user holds the top bid, when no price was known
                                // yet, or when an automatic bid is active.
                                rebuildBidList();
                                if (TextUtils.equals(currentBid.totalPrice, UserSession.getUser().id) // highest bidder
                                        || TextUtils.isEmpty(currentPrice) // init price
                                        || autoBidCount > 0// 自己有代理出价
                                        ) {
                                    startPollingThread();
                                }
                            }
                            // Updated even after a drop, so the next comparison uses the server's
                            // latest value.
                            currentPrice = currentBid.maxPrice;
                            isRefreshing = false;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onNetworkFail(VolleyError error) {
                super.onNetworkFail(error);
                isRefreshing = false;
                DebugLog.debug("str", "err" + error);
                // On a network failure the countdown shows the last received minPrice (remaining time) less 1000.
                // For example, "5000" shows "4000", and a value of 0 or less shows "0". currentBid
                // is not changed, so the base stays the last successful value.
                long tempTime = 0;
                String countdownValue = currentBid.minPrice;
                if (!TextUtils.isEmpty(countdownValue)) {
                    long cc = Long.parseLong(countdownValue);

                    if (cc > 0) {
                        tempTime = cc - 1000;
                    }
                    updateCountdownView(currentBid.startPrice, String.valueOf(tempTime));
                    DebugLog.debug("str", "error= ccc=" + String.valueOf(tempTime));
                }
            }
        });

        request.execute();
    }

    /**
     * Walks bidderList, which is oldest first, backwards to build records newest first: [A, B, C]
     * gives [C, B, A]. The newest entry sets the shown price and status. Then bidRecordList and
     * the record view are replaced and the top-bidder label refreshed. An empty bidderList leaves
     * everything unchanged.
     */
    private void rebuildBidList() {
        try {
            if (bidderList != null && bidderList.size() > 0) {
                List<BidRecordItem> tempItems = new ArrayList<BidRecordItem>();
                for (int i = bidderList.size() - 1; i >= 0; i--) {
                    PriceInfo tempPriceInfo = bidderList.get(i);
                    BidRecordItem tempItem = new BidRecordItem();
                    tempItem.avatar = tempPriceInfo.avatar;
                    tempItem.bid_nickname = tempPriceInfo.sellPrice;
                    tempItem.bid_price = tempPriceInfo.maxPrice;
                    tempItem.bid_no = tempPriceInfo.bid_no;
                    tempItem.period_status = tempPriceInfo.startPrice;
                    tempItems.add(tempItem);
                }

                if (tempItems != null && tempItems.size() > 0) {
                    BidRecordItem tempItem = tempItems.get(0);
                    updateCurrentPrice(tempItem.bid_price);
                    updateBidStatus(tempItem.period_status, tempItem.bid_nickname, tempItem.bid_price);
                }
                bidRecordList.clear();
                bidRecordList.addAll(tempItems);
                offerRecordView.setDataAndNotify(tempItems);
                updateLatestBidder();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * As with the refresh thread, this only sets the interrupt flag and clears the field; a
     * request in flight still completes.
     */
    private void stopPollingThread() {
        if (pollingThread != null && !pollingThread.isInterrupted()) {
            pollingThread.interrupt();
            pollingThread = null;
        }
    }

    /**
     * Runs only for a logged-in user. pollStartMillis is stamped before the new thread exists. The
     * loop exits once lastResponseMillis, set by a successful fetchProxyStatus, is at or after
     * that stamp, so one successful response ends a polling round. Requests are spaced more than
     * 1000 ms apart.
     */
    private void startPollingThread() {
        if (UserSession.isLoggedIn()) {
            pollStartMillis = System.currentTimeMillis();
            stopPollingThread();
            pollingThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (!Thread.currentThread().isInterrupted()) {
                        if (isFinishing()) {
                            break;
                        }
                        if (pollStartMillis <= lastResponseMillis) {
                            break;
                        }
                        if (periodDetail != null
                                && (TextUtils.equals(periodDetail.period_status, "2")
                                || TextUtils.equals(periodDetail.period_status, "3"))) {
                            // Interrupting from inside the thread sets its own flag, so the loop
                            // ends at the next check; this pass may still send one more request.
                            stopPollingThread();
                        }

                        if (System.currentTimeMillis() - lastPollMillis > 1000) {
                            lastPollMillis = System.currentTimeMillis();
                            fetchProxyStatus();
                        }
                    }
                }
            };
            pollingThread.start();
        }
    }

    /***
     * fetch expend and proxy bid status and update related UI
     */
    private void fetchProxyStatus() {
        if (UserSession.isLoggedIn()) {
            PeriodBidsAssistantRequest request = new PeriodBidsAssistantRequest(mContext);
            request.appendParams(periodId);
            request.setListener(new DataCallback<ExpendedWrapper>() {

                @Override
                public void onDataFail(String errCode, String errMsg) {
                    ToastUtils.show(mContext, errMsg);
                }

                @Override
                public void onDataSuccess(ExpendedWrapper data) {
                    lastResponseMillis = System.currentTimeMillis();
                    stopPollingThread();
                    if (data != null) {
                        if (data.expended != null) {
                            expended = data.expended;
                            myExpendView.update(expended);
                        }
                        if (null != data.proxy && autoBidCount != 0 && data.proxy.remain_count == 0) {
                            showAutoBidTip();
                        }
                        if (!TextUtils.equals(periodDetail.period_status, "2")
                                && !TextUtils.equals(periodDetail.period_status, "3")) {
                            if (data.proxy == null || data.proxy.remain_count == 0) {
                                autoBidCount = 0;// 剩余竞拍次数为零时，清空竞拍次数
                                mBottomView.setNormalView();
                            } else {
                                autoBidCount = data.proxy.bid_count;
                                mBottomView.setQuickBidView(data.proxy);
                            }
                        }
                    }
                }
            });
            request.execute();
        }
    }

    /***
     * fetch expend and update related UI
     */
    private void fetchExpend() {
        if (UserSession.isLoggedIn()) {
            UserBidOrderRequest request = new UserBidOrderRequest(mContext);
            request.appendParams(periodId);
            request.setListener(new DataCallback<ExpendedInfo>() {

                @Override
                public void onDataFail(String errCode, String errMsg) {
                    ToastUtils.show(mContext, errMsg);
                }

                @Override
                public void onDataSuccess(ExpendedInfo data) {
                    if (data != null) {
                        expended = data;
                        myExpendView.update(data);
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * Last price sent to the header price view. setCurrentPrice skips both the view update and the
     * fade when the new string equals it, and it writes only the header view, not the floating
     * one.
     */
    private String lastPrice = null;

    private void setCurrentPrice(String currentPrice) {
        if (!TextUtils.equals(lastPrice, currentPrice)) {
            lastPrice = currentPrice;
            priceAndTimerView.setPrice(currentPrice);
            animateAlphaHint();
        }
    }

    private void updateCurrentPrice(String currentPrice) {
        setCurrentPrice(currentPrice);
    }

    private void updateBidders(PriceInfo bid) {
        if (bid != null) {
            descView.updateBidders(bid);
        }
    }

    /**
     * Rolling window of at most three recent bids, oldest first. loadPeriodDetail and
     * fetchCurrentBid fill it, and rebuildBidList reads it.
     */
    List<PriceInfo> bidderList = new ArrayList<PriceInfo>();

    /**
     * Status "0" shows the initial countdown label and "1" the before-end label; any other status
     * leaves the countdown as it is.
     */
    private void updateCountdownView(String period_status, String period_remain_time) {
        if (TextUtils.equals(period_status, "0")) {
            showInitialCountdown(period_remain_time);
        } else if (TextUtils.equals(period_status, "1")) {
            showBeforeCountdownEnd(period_remain_time);
        }
    }

    public void setOnTimeOverListener(DetailCountdownTimerView.OnTimeOverListener onTimeOverListener) {
        timeOverListener = onTimeOverListener;
        countdownView.setOnTimeOverListener(onTimeOverListener);
    }

    /**
     * Switches the label to the ended text, turns both texts gray and marks the timer as over.
     */
    public void showBidEnded() {
        remainTimeLabel.setText(AndroidContext.getString(R.string.bid_ended));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_text_gray));
        remainTimeLabel.setVisibility(View.VISIBLE);
        countdownView.setTextColor(getResources().getColor(R.color.flash_detail_text_gray));
        countdownView.setIsOver();

    }

    /**
     * Updates the timer when a value is given. For values from 1 to 3000 inclusive it plays a
     * one-second scale from 1.5x down to normal, centered on the view: "2500" animates, while
     * "3001" and "0" do not. A non-numeric value only skips the animation.
     */
    public void showInitialCountdown(String periodRemainTime) {
        if (!TextUtils.isEmpty(periodRemainTime)) {
            countdownView.updateTime(periodRemainTime);
        }
        remainTimeLabel.setText(AndroidContext.getString(R.string.initial_countdown));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_base));
        countdownView.setTextColor(getResources().getColor(R.color.flash_detail_base));

        try {
            long serviceTime = Long.valueOf(periodRemainTime);
            if (serviceTime > 0 && serviceTime <= 3000) {
                AnimationSet set = new AnimationSet(true);
                ScaleAnimation scale = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(1000);
                set.addAnimation(scale);
                countdownView.startAnimation(set);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void showBeforeCountdownEnd(String periodRemainTime) {
        if (!TextUtils.isEmpty(periodRemainTime)) {
            countdownView.updateTime(periodRemainTime);
        }
        remainTimeLabel.setText(AndroidContext.getString(R.string.before_countdown_end));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_base));
        countdownView.setTextColor(getResources().getColor(R.color.flash_detail_base));
    }

    /**
     * Fades the countdown view, not the price view, from transparent to opaque over one second
     * whenever setCurrentPrice shows a new price.
     */
    private void animateAlphaHint() {
        try {
            ObjectAnimator animator = ObjectAnimator.ofFloat(countdownView, "Alpha", 0, 1);
            animator.setDuration(1000);
            animator.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * type carries the period status. "0" with a price of exactly "0" shows the start text, and
     * "0" with any other price changes nothing. "2" or "3" shows the ended text with the given
     * bidder. "1" reads the newest bidder from bidRecordList. A null type or price throws, is
     * caught, and leaves the text as it was.
     */
    private void updateBidStatus(String type, String bidderNickname, String bidPrice) {
        try {
            if (type.equals("0") && bidPrice.equals("0")) {
                descView.setStart();
            } else if (type.equals("2") || type.equals("3")) {
                descView.setEnd(bidderNickname, bidPrice);
            } else if (type.equals("1")) {
                updateLatestBidder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id of the newest deal seen. The first response only records it, so a banner appears only
     * when a later response brings a different id.
     */
    private String lastNotificationId;

    /**
     * Handler for notification at top
     */
    private void startNotificationTimer() {
        isNotifyPending = false;

        unsubscribeQuietly(timerSubscription);
        timerSubscription = Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isNotifyPending) {
                            isNotifyPending = true;
                            fetchNotification();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.getInstance().debug(TAG, "rxJava error: failed to timerRefreshNotification."
                                + throwable);
                        startNotificationTimer();
                    }
                });
    }

    /**
     * Both outcomes clear isNotifyPending so the next tick can request again; an empty list
     * changes nothing.
     */
    private void fetchNotification() {

        NewestDealScrollRequest request = new NewestDealScrollRequest(mContext);
        request.setListener(new DataCallback<List<AuctionSummary>>() {

            @Override
            public void onDataFail(String errCode, String errMsg) {
                isNotifyPending = false;
            }

            @Override
            public void onDataSuccess(List<AuctionSummary> data) {
                isNotifyPending = false;
                if (data == null || data.isEmpty()) {
                    return;
                }

                AuctionSummary auction = data.get(0);
                if (TextUtils.isEmpty(lastNotificationId)) {
                    lastNotificationId = auction.id;
                } else {
                    if (!TextUtils.equals(lastNotificationId, auction.id)) {
                        lastNotificationId = auction.id;
                        showNotification(auction);
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * A running fade and a pending hide are cancelled first, so a new deal resets the banner to
     * fully visible and restarts the 3000 ms wait before the one-second fade.
     */
    private void showNotification(AuctionSummary auction) {
        cancelAnimator(notificationAnimator);
        unsubscribeQuietly(notificationHideSubscription);

        mNotificationLayout.setVisibility(View.VISIBLE);
        mNotificationLayout.setAlpha(1);
        ImageLoader.loadImage(mContext,
                ImageUrls.getResizedUrl(ImageUrls.getFullUrl(auction.img_cover), 50, 50), mAvatarImg);
        if (auction != null) {
            setNotificationText(auction);
        }
        notificationHideSubscription = Observable
                .just(null)
                .delay(3000, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        fadeOutNotification();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.getInstance().debug(TAG, "rxJava error: failed to fadeHideNotification." + throwable);
                    }
                });
    }

    /**
     * Nicknames longer than 15 characters keep only their first 15, so a 20-character name loses
     * its last 5. After formatting, the short title and the price are located by their first
     * occurrence in the text, and both spans are colored. Any exception leaves the old text.
     */
    private void setNotificationText(AuctionSummary auction) {
        try {
            String price = ServerConfig.currencySymbol + auction.bids_price;
            String name = auction.nickname;
            if (null != name && name.length() > 15) {
                name = name.substring(0, 15);
            }
            String template = AndroidContext.getFormattedString(R.string.home_notification, name, price, auction.short_title);
            int shortTitleStart = template.indexOf(auction.short_title);
            int shortTitleEnd = shortTitleStart + auction.short_title.length();
            int priceStart = template.indexOf(price);
            int priceEnd = priceStart + price.length();
            mNotificationLabel.setText(
                    SpanUtils.buildColoredSpan(template, AndroidContext.getColor(R.color.flash_yellow), AndroidContext.getColor(R.color.flash_yellow), shortTitleStart, shortTitleEnd, priceStart, priceEnd)
            );
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fades to alpha 0 over one second with an accelerating curve. The layout stays VISIBLE but
     * transparent, and showNotification sets alpha back to 1.
     */
    private void fadeOutNotification() {
        notificationAnimator = ObjectAnimator.ofFloat(mNotificationLayout, "alpha", 1, 0);
        notificationAnimator.setInterpolator(new AccelerateInterpolator(2));
        notificationAnimator.setDuration(1000);
        notificationAnimator.start();
    }


    /**
     * Helpers that accept null, so callers can pass fields that were never set.
     */
    private void cancelAnimator(ValueAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private void unsubscribeQuietly(Subscription subscription) {
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /***
     * auto bid tip
     */
    private void showAutoBidTip() {
        unsubscribeQuietly(autoBidTipSubscription);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            if (autoBidTipView != null) {
                decorView.removeView(autoBidTipView);
            } else {
                autoBidTipView = new TextView(mContext);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.gravity = Gravity.CENTER;
                int hpadding = (int) AndroidContext.getDimension(R.dimen.x15);
                int vpadding = (int) AndroidContext.getDimension(R.dimen.x30);
                autoBidTipView.setPadding(hpadding, vpadding, hpadding, vpadding);
                autoBidTipView.setLayoutParams(layout);
                autoBidTipView.setBackgroundResource(R.drawable.detail_notification_bg);
                autoBidTipView.setTextColor(AndroidContext.getColor(R.color.white));
            }
            String countStr = "Automatic Bid " + autoBidCount + "Times";
            autoBidTipView.setText(countStr);
            decorView.addView(autoBidTipView);

            autoBidTipSubscription = Observable.just(null)
                    .delay(2000, TimeUnit.MILLISECONDS, Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            hideAutoBidTip();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.getInstance().debug(TAG, "rxJava error: failed to cancelRemind." + throwable);
                        }
                    });
        }
    }

    /**
     * Nulls the view, so the next showAutoBidTip builds and styles a new one.
     */
    private void removeAutoBidTipView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        if (null != autoBidTipView) {
            decorView.removeView(autoBidTipView);
            autoBidTipView = null;
        }
        unsubscribeQuietly(autoBidTipSubscription);
    }

    // 竞拍列表
    private int offerOffset;// 竞拍offset
    /**
     * Each offset equals the number of records held for its tab. Pull-down resets both to 0, and
     * the next response then replaces the list.
     */
    private int shareOffset;// 分享记录offset

    /**
     * isSearchMode true redraws the tab from records already held, as on a tab switch. false sends
     * a request for the next page, as on pull to refresh.
     */
    private void loadTabPage(boolean isSearchMode) {
        switch (tabIndex) {
            case 0:
                loadShareRecords(isSearchMode);
                break;
            case 1:
                loadOfferRecords(isSearchMode);
                break;
            case 2:
                showEmptyRecords(isSearchMode);
                break;
            default:
                break;
        }
    }

    /**
     * Cached mode shows the held share records, or one placeholder row with pull-up disabled when
     * there are none. Network mode uses setPageWithProduct(10, shareOffset, productId). At offset
     * 0 it clears the held list first, an empty page shows a no-more-data toast and disables
     * pull-up, and every page is appended and the rows rebuilt.
     */
    private void loadShareRecords(boolean isSearchMode) {
        if (isSearchMode) {
            pullToRefreshListView.setPullLoadEnabled(true);
            displayItems.clear();
            if (!shareRecords.isEmpty()) {
                displayItems.addAll(buildShareItems());
            } else {
                pullToRefreshListView.setPullLoadEnabled(false);
                displayItems.add(new ShareRecordEntity(1).toModel());
            }
            adapter.setDataAndNotify(displayItems);
        } else {
            ShowList request = new ShowList(mContext);
            request.setPageWithProduct(10, shareOffset, productId);
            request.setListener(new DataCallback<List<ShareRecordEntity>>() {

                @Override
                public void onDataFail(String errCode, String errMsg) {
                    dismissProgressDialog();
                    pullToRefreshListView.setOnRefreshComplete();
                    ToastUtils.show(mContext, errMsg);
                }

                @Override
                public void onDataSuccess(List<ShareRecordEntity> data) {
                    dismissProgressDialog();
                    pullToRefreshListView.setOnRefreshComplete();
                    pullToRefreshListView.setPullLoadEnabled(true);
                    if (shareOffset == 0) {
                        shareRecords.clear();
                        if (data.isEmpty()) {
                        }
                    }
                    if (data != null && data.isEmpty()) {
                        ToastUtils.showRes(mContext, R.string.no_more_data);
                        pullToRefreshListView.setPullLoadEnabled(false);
                    }
                    shareRecords.addAll(data);
                    shareOffset = shareRecords.size();
                    displayItems.clear();
                    if (!shareRecords.isEmpty()) {
                        displayItems.addAll(buildShareItems());
                    } else {
                        displayItems.add(new ShareRecordEntity(1).toModel());
                    }
                    adapter.setDataAndNotify(displayItems);
                }
            });
            request.execute();
        }
    }

    /**
     * Same flow for past deals with setFilter(20, offerOffset, productId). Here an empty or null
     * page leaves the displayed rows unchanged, even when offset 0 has just cleared offerRecords.
     */
    private void loadOfferRecords(boolean isSearchMode) {
        try {
            if (isSearchMode) {
                pullToRefreshListView.setPullLoadEnabled(true);
                displayItems.clear();
                if (!offerRecords.isEmpty()) {
                    displayItems.addAll(buildOfferItems());
                } else {
                    pullToRefreshListView.setPullLoadEnabled(false);
                    displayItems.add(new OfferRecord(1).toModel());
                }
                adapter.setDataAndNotify(displayItems);
            } else {
                PastDealedListRequest request = new PastDealedListRequest(mContext);
                request.setFilter(20, offerOffset, productId);
                request.setListener(new DataCallback<List<OfferRecord>>() {

                    @Override
                    public void onDataFail(String errCode, String errMsg) {
                        dismissProgressDialog();
                        pullToRefreshListView.setOnRefreshComplete();
                        ToastUtils.show(mContext, errMsg);
                    }

                    @Override
                    public void onDataSuccess(List<OfferRecord> data) {
                        dismissProgressDialog();
                        pullToRefreshListView.setOnRefreshComplete();
                        pullToRefreshListView.setPullLoadEnabled(true);
                        if (offerOffset == 0) {
                            offerRecords.clear();
                        }
                        if (data == null || data.isEmpty()) {
                            ToastUtils.showRes(mContext, R.string.no_more_data);
                            pullToRefreshListView.setPullLoadEnabled(false);
                        } else {
                            offerRecords.addAll(data);
                            offerOffset = offerRecords.size();
                            displayItems.clear();
                            if (!offerRecords.isEmpty()) {
                                displayItems.addAll(buildOfferItems());
                            } else {
                                displayItems.add(new OfferRecord(1).toModel());
                            }
                            adapter.setDataAndNotify(displayItems);
                        }
                    }
                });
                request.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 2 has no data source. It always shows one placeholder row, disables pull-up and closes
     * the refresh indicator at once.
     */
    private void showEmptyRecords(boolean isSearchMode) {
        pullToRefreshListView.setPullLoadEnabled(false);
        displayItems.clear();
        displayItems.add(new HomeListItem(1));
        adapter.setDataAndNotify(displayItems);
        dismissProgressDialog();
        pullToRefreshListView.setOnRefreshComplete();
    }

    /***
     * Ladder offer popup
     */
    private void showLadderPopup(int num) {
        int[] numLocation = new int[2];
        int[] bottomLocation = new int[2];
        mBottomView.mNumView.getLocationInWindow(numLocation);
        mBottomView.getLocationInWindow(bottomLocation);
        int x = numLocation[0] + mBottomView.mNumView.getMeasuredWidth() / 2;
        int y = bottomLocation[1];
        ladderPopup = new DetailPopupView(mContext);
        ladderItems.clear();
        if (periodDetail != null && !TextUtils.isEmpty(periodDetail.offer_ladder)) {
            String[] splitLadder = periodDetail.offer_ladder.split(",");
            for (int i = 0; i < splitLadder.length; i++) {
                ladderItems.add(new OfferLadderAdapter.OfferItem(splitLadder[i].trim()));
            }
        }
        ladderPopup.showPopupView(mBottomView, x, y, num, ladderItems);
        popupShowMillis = System.currentTimeMillis();
        cancelPopupDismiss();
        schedulePopupDismiss();
        AndroidContext.postDelayed(popupDismissTask, (int) ((1000 * 5) * 1.04));
    }

    private void dismissLadderPopup() {
        if (ladderPopup != null) {
            ladderPopup.dismissPopupView();
        }
    }

    private void cancelPopupDismiss() {
        if (null != popupDismissTask) {
            AndroidContext.removeCallbacks(popupDismissTask);
            popupDismissTask = null;
        }
    }

    /**
     * Only creates the task; showLadderPopup posts it. The task closes the popup only when at
     * least 5000 ms have passed since popupShowMillis, the stamp of the latest show.
     */
    private void schedulePopupDismiss() {
        popupDismissTask = new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - popupShowMillis >= 1000 * 5) {
                    if (ladderPopup != null) {
                        ladderPopup.dismissPopupView();
                    }
                }
            }
        };
    }

    /**
     * Check if given point is inside of offer bar
     *
     * @return true if ev happened outside of offer bar area
     */
    private boolean isTouchOutsideBottom(MotionEvent ev) {
        View v = mBottomView;
        boolean result = false;
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            result = !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return result;
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    /**
     * Selecting the tab already active does nothing. A new tab is redrawn from the records already
     * held, without a request.
     */
    class TabCheckHandler implements DetailTabView.OnTabCheckListener {
        private TabCheckHandler() {
        }

        @Override
        public void onTabChecked(int position) {
            if (tabIndex != position) {
                tabIndex = position;
                loadTabPage(true);
            }
        }
    }

    class NoOpTimeOverListener implements DetailCountdownTimerView.OnTimeOverListener {
        private NoOpTimeOverListener() {
        }

        @Override
        public void onTimeOver() {
            // do nothing, by intent
        }
    }

    /**
     * A count of 1 or less closes the ladder popup; a larger count reopens it, so typing 5 shows
     * it for 5.
     */
    class BidNumWatcher implements MyNumEditer.OnAfterTextChangedListener {
        private BidNumWatcher() {
        }

        @Override
        public void OnAfterTextChanged(int num) {
            if (num <= 1) {
                dismissLadderPopup();
            } else {
                showLadderPopup(num);
            }
        }
    }

    /**
     * Opens the full record list for this period, using the same extra name for the period id that
     * this activity reads.
     */
    class AllRecordsNavigator implements FlashDetailListView.OnAllRecordsListener {
        private AllRecordsNavigator() {
        }

        @Override
        public void onAllRecords() {
            Intent intent = new Intent(mContext, AllRecordsActivity.class);
            intent.putExtra("flash_period_id", periodId);
            startActivity(intent);
        }
    }

    /**
     * The popup is rebuilt whenever the keyboard appears and a count is entered, and when it hides
     * only if a popup is open. Rebuilding recomputes its position from the bottom bar. parseInt
     * throws on non-numeric text.
     */
    class KeyboardChangeHandler implements KeyboardWatcher.KeyboardChangeListener {
        private KeyboardChangeHandler() {
        }

        @Override
        public void onKeyboardChanged(boolean isKeyboardShown, int keyboardHeight) {
            if (isKeyboardShown) {
                dismissLadderPopup();
                if (!TextUtils.isEmpty(mBottomView.getBidNum())) {
                    showLadderPopup(Integer.parseInt(mBottomView.getBidNum()));
                }
            } else if (ladderPopup != null && ladderPopup.isShowing()) {
                dismissLadderPopup();
                if (!TextUtils.isEmpty(mBottomView.getBidNum())) {
                    showLadderPopup(Integer.parseInt(mBottomView.getBidNum()));
                }
            }
        }
    }
}
