package com.valrevel.win.flash.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.valrevel.win.flash.widget.custom.DetailBottomViewGuide;
import com.valrevel.win.flash.widget.custom.DetailCountdownTimerView;
import com.valrevel.win.flash.widget.custom.DetailDescGuideView;
import com.valrevel.win.flash.widget.custom.DetailMyExpendView;
import com.valrevel.win.flash.widget.custom.DetailOfferRecordView;
import com.valrevel.win.flash.widget.custom.DetailPopupViewGuide;
import com.valrevel.win.flash.widget.custom.DetailPriceAndTimerView;
import com.valrevel.win.flash.widget.custom.DetailRuleGuideView;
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

import unnamed.AndroidContext;
import unnamed.AuctionDetail;
import unnamed.AuctionDetailResult;
import unnamed.BidRecordItem;
import unnamed.DataCallback;
import unnamed.DealedPeriodEstimateRequest;
import unnamed.DebugLog;
import unnamed.ExpendedInfo;
import unnamed.ExpendedWrapper;
import unnamed.HomeListItem;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.KeyboardWatcher;
import unnamed.Logger;
import unnamed.NewGuidBidDetailRequest;
import unnamed.OfferLadderAdapter;
import unnamed.OfferRecord;
import unnamed.PeriodBidsAssistantRequest;
import unnamed.PeriodBiddingRefreshRequest;
import unnamed.PriceInfo;
import unnamed.ProxyInfo;
import unnamed.ServerConfig;
import unnamed.ShareHelper;
import unnamed.ShowList;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserBidOrderRequest;
import unnamed.UserSession;

public class FlashDetailGuideActivity extends BaseActivity {

    private static final String TAG = FlashDetailGuideActivity.class.getName();

    /**
     * 中标庆祝的view
     */
    @BindView(R.id.mCongratulation)
    View mCongratulation;

    /**
     * 轮播view
     */
    private SliderLayout sliderLayout;
    /**
     * 轮播指示器
     */
    private CircleIndicator circleIndicator;
    /**
     * 既刷新又加载更多
     */
    @BindView(R.id.ptrlv)
    PullToRefreshListView pullToRefreshListView;
    /**
     * 轮播图上覆盖的已经结束的图片
     */
    private DimImageView alreadyDealView;
    /**
     * 覆盖在图片上的区域显示,比如10
     */
    private ImageView areaImage;
    /**
     * 价格及拍卖开始结束时间上的view
     */
    private DetailPriceAndTimerView priceAndTimerView;
    /**
     * 商品名称
     */
    private TextView titleLabel;
    /**
     * 竞拍状态描述的view
     */
    private DetailDescGuideView descView;
    /**
     * 价格历史记录的 view
     */
    private DetailOfferRecordView offerRecordView;
    /**
     * 我的开销view
     */
    private DetailMyExpendView myExpendView;
    /**
     * 规则View
     */
    private DetailRuleGuideView ruleView;
    /**
     * 列表头部的tab
     */
    private DetailTabView tabView;

    /**
     * Reused by the scroll listener on every scroll callback. getLocationInWindow fills index 0
     * with x and index 1 with y, and only the y values are compared.
     */
    int[] priceLocation = new int[2];
    int[] titleLocation = new int[2];
    int[] tabLocation = new int[2];


    private String lastAuctionKey;

    /**
     * 商品详情
     */
    private AuctionDetail productDetail;
    /**
     * 我的消费信息
     */
    private ExpendedInfo expendInfo;

    /**
     * 拍卖历史记录
     */
    private List<BidRecordItem> bidRecords;
    /**
     * 当前价格信息
     */
    private PriceInfo priceInfo;

    /**
     * 代理信息
     */
    private ProxyInfo proxyInfo;
    /**
     * 最新价格
     */
    private String latestPrice;
    /**
     * 商品详情适配器
     */
    private FlashDetailAdapter detailAdapter;
    /**
     * 数据是否初始化
     */
    private boolean dataInitialized;
    /**
     * 记录是否有更新
     */
    private boolean recordsLoaded;
    /**
     * 价格是否更新
     */
    private boolean priceLoaded;
    /**
     * 我的消费是否更新
     */
    private boolean expendLoaded;
    /**
     * 价格轮询最后请求的时间
     */
    private long lastPollTime;
    /**
     * Price polling thread. startPollingThread creates it and stopPollingThread interrupts it and
     * sets it to null, so a non-null value means a loop may still be running.
     */
    private Thread pollingThread;
    private Subscription priceSubscription;
    private Subscription detailSubscription;

    /**
     * Holds whichever animator started last: the avatar slide in updateHighestBidder or the timer
     * fade in animateTimer, since both write to this one field.
     */
    private ObjectAnimator alphaAnimator;

    private String pendingText;

    /**
     * Delayed task that removes the auto-bid notice after 2 seconds. It is cancelled before a new
     * notice is shown, on removal and in onDestroy.
     */
    private Subscription autoBidSubscription;

    /**
     * 商品id
     */
    private String productId;
    /**
     * 自动竞拍次数提示的Text
     */
    private TextView autoBidNotice;

    /**
     * 旋转的背景图片
     */
    @BindView(R.id.coinsForYouBackground)
    ImageView coinsForYouBackground;

    /**
     * 剩余时间的TextView
     */
    TextView remainTimeLabel;

    String detailKey;

    /**
     * Shows the avatar of the newest bid record; updateHighestBidder loads into it only when the
     * avatar changes.
     */
    ImageView highestAvatarImg;

    /**
     * 当前选中的tab
     */
    private int currentTab;

    /**
     * 底部出价的layout
     */
    @BindView(R.id.mBottomView)
    DetailBottomViewGuide mBottomView;
    /**
     * 计时器view
     */
    DetailCountdownTimerView timerView;

    /**
     * 庆祝图标
     */
    @BindView(R.id.iv_ccongratulation)
    ImageView iv_ccongratulation;

    /**
     * Its measured height is part of the threshold the scroll listener uses to decide when the
     * floating tab view appears.
     */
    View remainTimeLayout;

    /**
     * 浮动的价格和计时器view
     */
    @BindView(R.id.mFloatPriceAndTimerView)
    DetailPriceAndTimerView mFloatPriceAndTimerView;
    /**
     * 浮动的tabview
     */
    @BindView(R.id.mFloatTabView)
    DetailTabView mFloatTabView;
    /**
     * 庆祝赢家的文字显示
     */
    @BindView(R.id.winnerName)
    TextView winnerName;

    /**
     * The four title bar action views below are hidden in initTitleBar and given empty click
     * listeners.
     */
    @BindView(R.id.mLeftAction)
    View mLeftAction;
    @BindView(R.id.mRightAction)
    View mRightAction;
    @BindView(R.id.mSecondLeftAction)
    View mSecondLeftAction;
    @BindView(R.id.mSecondRightAction)
    View mSecondRightAction;

    /**
     * 竞拍id
     */
    private String detailId;

    /**
     * 竞拍历史记录
     */
    private List<BidRecordItem> bidList = new ArrayList<BidRecordItem>();
    /**
     * Cached share and offer records. adapterItems is the list handed to detailAdapter, and every
     * tab loader clears and refills it before calling setDataAndNotify.
     */
    private List<ShareRecordEntity> shareRecords = new ArrayList<ShareRecordEntity>();
    private List<OfferRecord> offerRecords = new ArrayList<OfferRecord>();
    private List<HomeListItem> adapterItems = new ArrayList<HomeListItem>();
    /**
     * Set true just before each price request and back to false on failure or after a response for
     * a running period is handled.
     */
    private boolean priceRequestPending = false;
    private boolean paused = false;
    /**
     * proxyStartTime and lastProxyResponse decide when the proxy loop ends: it keeps running while
     * the start time is later than the last response, so a success received after start stops it.
     * lastProxyCheck limits requests to one per 1000 ms.
     */
    private long proxyStartTime;
    private long lastProxyResponse;
    private long lastProxyCheck;
    private Thread proxyThread;
    /**
     * bid_count from the latest proxy info while remain_count is not 0, otherwise 0. A non-zero
     * value makes price changes restart proxy polling and is the number shown in the auto-bid
     * notice.
     */
    private int proxyBidCount = 0;
    /**
     * Paging offset for share records, set to the number of records already loaded; pull-down
     * resets it to 0 so the next response replaces the list.
     */
    private int shareRecordCount;
    private int offerRecordCount;
    /**
     * Rebuilt from productDetail.offer_ladder on every showBidPopup call.
     */
    private List<OfferLadderAdapter.OfferItem> offerLadder = new ArrayList<>();
    /**
     * Set through setPendingRefresh and consumed by onResume, which reloads the detail once if the
     * period status is "2".
     */
    private boolean pendingRefresh = false;
    private ShareDialog shareDialog;
    private RequestDialog errorDialog;
    private ShareHelper shareTask;

    List<PriceInfo> priceList = new ArrayList<PriceInfo>();
    /**
     * Avatar last loaded into highestAvatarImg, so the reload and slide-in animation run only when
     * the top bidder's avatar changes.
     */
    private String lastAvatar = null;
    /**
     * 最近的出价记录,最多保留3条
     */
    List<PriceInfo> priceHistory = new ArrayList<>();
    /**
     * Last value passed to setCurrentPrice, so the price view update and timer fade happen only
     * when the price string changes.
     */
    private String lastPrice = null;

    @Override
    protected int initViewId() {
        return R.layout.activity_flash_detail_guide;
    }

    @Override
    protected void initTitleBar() {
        // Hides all four extra title bar actions; the listeners set here do nothing when clicked.
        super.initTitleBar();
        setTitle(R.string.product_info);

        mRightAction.setVisibility(View.GONE);
        mRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mSecondRightAction.setVisibility(View.GONE);
        mSecondRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mLeftAction.setVisibility(View.GONE);
        mLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mSecondLeftAction.setVisibility(View.GONE);
        mSecondLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Spins the background behind the celebration view; the linear interpolator keeps the rotation
     * speed constant, and any failure is printed rather than thrown.
     */
    private void startCoinsAnimation() {
        try {
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_round_rotate);
            operatingAnim.setInterpolator(new LinearInterpolator());
            if (operatingAnim != null) {
                coinsForYouBackground.startAnimation(operatingAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Builds the list header from a separate layout and looks up every header child view. A
        // DetailTabView is created in code as the in-list tab strip, while mFloatTabView is the
        // copy pinned over the list.
        super.initView();

        try {
            View headerView = View.inflate(mContext, R.layout.view_flash_detail_guide_header, null);
            sliderLayout = headerView.findViewById(R.id.mSliderLayout);
            circleIndicator = headerView.findViewById(R.id.mCircleIndicator);
            alreadyDealView = headerView.findViewById(R.id.mAlreadyDealView);
            areaImage = headerView.findViewById(R.id.mAreaImg);
            priceAndTimerView = headerView.findViewById(R.id.mPriceAndTimerView);
            titleLabel = headerView.findViewById(R.id.mTitleLabel);
            descView = headerView.findViewById(R.id.mDescView);
            offerRecordView = headerView.findViewById(R.id.mOfferRecordView);
            remainTimeLabel = headerView.findViewById(R.id.mRemainTimeLabel);
            timerView = headerView.findViewById(R.id.mTimerView);
            highestAvatarImg = headerView.findViewById(R.id.mHigheastAvatarImg);
            remainTimeLayout = headerView.findViewById(R.id.mRemainTimeLinearLayout);
            myExpendView = headerView.findViewById(R.id.mMyExpendView);
            ruleView = headerView.findViewById(R.id.mRuleView);
            tabView = new DetailTabView(mContext);
            // The header is added before the tab view so the tabs sit directly below the header
            // content and scroll with it.
            pullToRefreshListView.addHeader(headerView);
            pullToRefreshListView.addHeader(tabView);

            // Only the currency symbol "Rp" selects the congratulation_in image; any other symbol,
            // null included, gets the default one.
            if ("Rp".equals(ServerConfig.currencySymbol)) {
                iv_ccongratulation.setImageResource(R.drawable.congratulation_in);
            } else {
                iv_ccongratulation.setImageResource(R.drawable.congratulation);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initViewListener() {
        super.initViewListener();

        try {
            // Both tab views get their own TabCheckListener, and each one writes the same
            // currentTab field, so either strip switches the list.
            new KeyboardWatcher(this).setOnKeyboardChangeListener(new KeyboardListener());
            tabView.setOnTabCheckedListener(new TabCheckListener());
            mFloatTabView.setOnTabCheckedListener(new TabCheckListener());
            setOnTimeOverListener(new TimeOverListener());
            mBottomView.setOnBidNumChangedListener(new BidNumListener());
            setOnTimeOverListener(new TimeOverListener());
            offerRecordView.setonAllRecordsListener(new AllRecordsListener());

            // Simulates a click on the floating tab view; what that click does is decided inside
            // DetailTabView.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFloatTabView.performClick();
                }
            });

            pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Resetting both counters makes loadShareRecords treat the response as the
                    // first page and clear the cached records before adding it.
                    offerRecordCount = 0;
                    shareRecordCount = 0;
                    loadTabData(false);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-up keeps the counters, so the share tab asks for the next page from
                    // offset shareRecordCount. The offer tab does nothing on a refresh with
                    // clearPrevious false, and the detail tab rebuilds its single item.
                    loadTabData(false);
                }
            });

            pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    getTitleView().getLocationInWindow(titleLocation);
                    priceAndTimerView.getLocationInWindow(priceLocation);
                    tabView.getLocationInWindow(tabLocation);

                    // The floating price view appears once the header price view scrolls under the
                    // title bar. For example, a title at y=50 with height 100 has its bottom at
                    // 150, and a price view at y=120 gives 150 > 120, so alpha becomes 1.
                    if (titleLocation[1] + getTitleView().getMeasuredHeight() > priceLocation[1]) {
                        mFloatPriceAndTimerView.setAlpha(1f);
                    } else {
                        mFloatPriceAndTimerView.setAlpha(0f);
                    }

                    // The threshold is the bottom of the title bar plus the floating price view
                    // and the remaining-time row; when the in-list tabs pass above it, the
                    // floating tabs show unless the list's last visible position is 0 or less.
                    if (titleLocation[1] + getTitleView().getMeasuredHeight() + mFloatPriceAndTimerView.getMeasuredHeight() + remainTimeLayout.getMeasuredHeight() > tabLocation[1]) {
                        if (pullToRefreshListView.getRefreshableView().getLastVisiblePosition() <= 0) {
                            mFloatTabView.setVisibility(View.INVISIBLE);
                        } else {
                            mFloatTabView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Below the threshold, the floating tabs stay visible only after the first
                        // list row has scrolled off.
                        if (pullToRefreshListView.getRefreshableView().getFirstVisiblePosition() > 0) {
                            mFloatTabView.setVisibility(View.VISIBLE);
                        } else {
                            mFloatTabView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Re-applies currentTab to both tab strips on every scroll event so the
                    // floating copy and the in-list copy agree.
                    tabView.setCurrentTab(currentTab);
                    mFloatTabView.performClick();
                    mFloatTabView.setCurrentTab(currentTab);


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not logged in opens LoginActivity with request code 2, which equals REQUEST_FAVORITE, so a
     * RESULT_OK return goes to the favorite branch of onActivityResult. Logged in, it shows the
     * share dialog without tips and shares productId as an App_Share.
     */
    public void shareProduct() {
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(FlashDetailGuideActivity.this, LoginActivity.class);
            intent.putExtra("need_callback", "yes");
            startActivityForResult(intent, 2);
        } else {
            shareDialog = new ShareDialog(mContext);
            shareDialog.hideTipsView().show();
            shareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
                @Override
                public void onPlatformClick(ShareConstant.SharePlatform platform) {
                    shareDialog.dismiss();
                    shareTask = new ShareHelper(FlashDetailGuideActivity.this, platform, productId, ShareConstant.OrderType.App_Share, productDetail.title, productDetail.imgs);
                    shareTask.share();
                    String imgs = productDetail.imgs;

                }
            });
        }
    }

    /**
     * Looks up a period for productId and switches to it. A first result with an id becomes
     * detailId and reloads through requestDetail, a first result without an id shows the
     * no-expense error dialog, and a null or empty list shows the product-down dialog.
     */
    private void requestDealedPeriod() {
        DealedPeriodEstimateRequest request = new DealedPeriodEstimateRequest(mContext);
        request.setFilter(1, 0, productId);
        request.setListener(new DataCallback<List<AuctionDetail>>() {
            @Override
            public void onDataSuccess(List<AuctionDetail> data) {
                if (data != null && !data.isEmpty()) {
                    if (!TextUtils.isEmpty(data.get(0).id)) {
                        detailId = data.get(0).id;
                        requestDetail();
                    } else {
                        showSystemErrorDialog(false);
                    }
                } else {
                    showProductDownDialog();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                ToastUtils.show(mContext, message);
            }
        });
        request.execute();
    }

    private void prepareData() {


    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            // Swipe-back gestures are turned off here even though enableSwipeBack returns true.
            getSwipeBackLayout().setEnableGesture(false);
            getIntent();
            // The adapter wraps adapterItems itself, so later clears and refills of that list are
            // what the adapter shows.
            detailAdapter = new FlashDetailAdapter(mContext, adapterItems);
            pullToRefreshListView.setAdapter(detailAdapter);
            prepareData();
            // Keeping this false makes the first bindDetail call run resetLoadFlags.
            dataInitialized = false;
            requestDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadExtraData() {

    }

    /**
     * 获取指定竞拍商品详情的接口
     */
    private void requestDetail() {
        // On success, productId and detailId are overwritten from the response, so later price,
        // proxy and order requests use the server's detail.id. A null result or null detail shows
        // the product-down dialog, and the progress bar is dismissed on success and on failure.
        NewGuidBidDetailRequest request = new NewGuidBidDetailRequest(mContext);
        request.setListener(new DataCallback<AuctionDetailResult>() {
            @Override
            public void onDataSuccess(AuctionDetailResult data) {
                try {
                    if (data != null && data.detail != null) {
                        productId = data.detail.product_id;
                        detailId = data.detail.id;
                        productDetail = data.detail;
                        expendInfo = data.expended;
                        bidRecords = data.bidRecords;
                        priceInfo = data.price;
                        bindDetail();
                        dismissProgressBar();
                    } else {
                        showProductDownDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressBar();
                ToastUtils.show(mContext, message);
            }
        });
        request.execute();
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Polling restarts only for statuses "0" and "1". Before the first detail arrives
            // productDetail is null and nothing starts; bindDetail starts polling itself once the
            // data is bound.
            if (productDetail != null && (TextUtils.equals(productDetail.period_status, "0") || TextUtils.equals(productDetail.period_status, "1"))) {

                startPollingThread();

            } else if (productDetail != null && TextUtils.equals(productDetail.period_status, "2") && pendingRefresh) {
                // The flag is cleared before the reload so a second resume does not reload again.
                pendingRefresh = false;
                refreshData();
            }
            paused = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Both loops check their interrupt flag, so stopping them here ends background
            // requests while the screen is hidden.
            stopPollingThread();
            stopProxyThread();
            paused = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the social share API before the remaining views, dialogs and timers are torn
        // down.
        UMShareAPI.get(this).release();

        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }

        if (bidPopup != null) {
            bidPopup.dismissPopupView();
        }

        // Removing the posted dismiss task stops it running after the activity is gone.
        if (popupDismissTask != null) {
            AndroidContext.removeCallbacks(popupDismissTask);
            popupDismissTask = null;
        }

        if (shareDialog != null) {
            shareDialog.dismiss();
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
        }

        if (shareTask != null) {
            shareTask.dismissDialog();
        }

        unsubscribe(detailSubscription);
        unsubscribe(priceSubscription);
        unsubscribe(autoBidSubscription);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_MOVE is consumed without being dispatched, so no view receives move events.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A touch-down outside the bottom bar hides the soft keyboard, but only after a
                // bid popup has been created at least once.
                if (isOutsideBottomView(ev) && bidPopup != null) {
                    View view = getCurrentFocus();
                    if (view != null) {
                        SpanUtils.hideKeyboard(mContext, view);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // Other actions go straight to the window, and onTouchEvent runs only when no view
            // handled them.
            if (!getWindow().superDispatchTouchEvent(ev)) {
                return onTouchEvent(ev);
            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share API needs the result to finish its own login or share callbacks before the
        // request codes below are checked.
        UMShareAPI.get(this)
                .onActivityResult(requestCode, resultCode, data);
        // Both REQUEST_OFFER and REQUEST_OFFER_RETRY repeat the offer click after a successful
        // return; REQUEST_FAVORITE repeats the favorite click.
        if (REQUEST_OFFER == requestCode && Activity.RESULT_OK == resultCode) {
            mBottomView.onOfferClick();
        } else if (REQUEST_FAVORITE == requestCode && Activity.RESULT_OK == resultCode) {
            mBottomView.onFavoriteClick();
        } else if (REQUEST_OFFER_RETRY == requestCode && Activity.RESULT_OK == resultCode) {
            mBottomView.onOfferClick();
        }
    }


    /**
     * Reloads the whole detail; bindDetail then decides again from the new status whether to poll
     * or show the ended state.
     */
    public void refreshData() {
        requestDetail();
    }

    public void refreshExpend() {
        requestUserBidOrder();
    }

    /**
     * Rebuilds the visible records from priceHistory rather than asking the server.
     */
    public void refreshBidRecords() {
        updateBidRecordsFromHistory();
    }

    public void startProxyPolling() {
        startProxyThread();
    }

    public void hideBidPopup() {
        dismissBidPopup();
    }

    public void hideAutoBidNotice() {
        removeAutoBidNotice();
    }

    /**
     * Clears the four load flags and then calls loadSubData.
     */
    private void resetLoadFlags() {
        dataInitialized = false;
        recordsLoaded = false;
        priceLoaded = false;
        expendLoaded = false;
        loadSubData();
    }

    private void loadSubData() {

    }

    /**
     * Switches both tab strips to tab 1 and fills the list from cached offer records, but only
     * when some are cached; with none it leaves the list as it is.
     */
    private void showOfferRecordsTab() {
        try {
            if (!offerRecords.isEmpty()) {

                tabView.setCurrentTab(1);
                mFloatTabView.setCurrentTab(1);
                currentTab = 1;
                offerRecordCount = offerRecords.size();
                shareRecordCount = shareRecords.size();

                adapterItems.clear();
                adapterItems.addAll(getOfferRecordModels());
                detailAdapter.setDataAndNotify(adapterItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindDetail() {
        try {

            // dataInitialized is reset in process, so a fresh screen starts with cleared load
            // flags.
            if (!dataInitialized) {
                resetLoadFlags();
            }

            myExpendView.update(expendInfo);

            setSliderImages(productDetail.imgs);
            setAreaImage(productDetail.bid_step);
            setMarketPrice(productDetail.sell_price);
            setTitleText(productDetail.title);
            updateRule(productDetail);
            setFavorite(productDetail.is_favorite);
            setBidStep(productDetail.bid_step);
            // This first call passes canBuyByDiff false, so it only sets whether buying by
            // difference is offered; the ended branch below calls it again with the real state.
            updateExpendView(false, false, productDetail.buy_by_diff, null, null, null);
            setDefaultOffer(productDetail.default_offer);
            setBidRecords(bidRecords);
            setAuctionInfo(productDetail.auction_id, productDetail.auction_avatar, productDetail.auction_name);
            // 2、3 表示竞拍已结束
            if (TextUtils.equals(productDetail.period_status, "2") || TextUtils.equals(productDetail.period_status, "3")) {
                stopPollingThread();
                stopProxyThread();
                showBidEnded();
                // isBidSucceeded decides between the bid_success overlay and the already-deal
                // overlay on the image carousel.
                if (isBidSucceeded()) {
                    showDealOverlay(true);
                } else {
                    showDealOverlay(false);
                }
                // expendInfo is dereferenced here and on the next lines, so a response without an
                // expended part throws, and the outer catch skips the remaining steps,
                // updateBidRecordsFromHistory included.
                updateExpendView(true, isBidSucceeded(), productDetail.buy_by_diff, expendInfo.order_id, expendInfo.return_bids, expendInfo.return_shop_bids);
                updateBottomView(true, productDetail, expendInfo, proxyInfo);
                // The first argument is productDetail.product_type, which setupShareIcon compares
                // against "0".
                setupShareIcon(productDetail.product_type, expendInfo.pay_status, expendInfo.order_type);
                updateDescView(true, isBidSucceeded());
                showLatestBidPrice(bidList);
                try {
                    if (bidList != null && bidList.size() > 0) {
                        updateDescView(true, isBidSucceeded());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals(productDetail.period_status, "3")) {
                    // Status "3" shows the system error dialog; spent money above zero, for
                    // example used_money "12.5", selects the text and button that lead to the
                    // user's bids.
                    if (!TextUtils.isEmpty(expendInfo.used_money) && Float.valueOf(expendInfo.used_money) > 0.0f) {
                        showSystemErrorDialog(true);
                    } else {
                        showSystemErrorDialog(false);
                    }
                }
            } else {
                // A running period starts price polling, sets the countdown from the bundled price
                // info, and fills the description, bottom bar and price.
                startPollingThread();
                updateCountdown();
                updateDescView(false, false);
                updateBottomView(false, productDetail, expendInfo, proxyInfo);
                applyPriceInfo(priceInfo);
            }
            // Runs in both branches; on the first bind priceHistory is empty, so the server's bid
            // records set above stay on screen.
            updateBidRecordsFromHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupShareIcon(String period_status, final String pay_status, final String order_type) {

        // The share icon appears only when the first argument is "0", pay_status is "1" and
        // order_type is anything but "4".
        if (TextUtils.equals(period_status, "0") && TextUtils.equals(pay_status, "1") && !TextUtils.equals(order_type, "4")) {

            setSecondRightIcon(R.drawable.share_product, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareDialog = new ShareDialog(mContext);
                    shareDialog.show();
                    shareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
                        @Override
                        public void onPlatformClick(ShareConstant.SharePlatform platform) {
                            shareDialog.dismiss();
                            try {
                                ShareConstant.OrderType orderType = null;

                                // order_type "1" shares as Bid_Suc_Share and "3" as
                                // Buy_By_Diff_Share; other values pass a null order type, and
                                // detailId rather than productId is shared.
                                if (TextUtils.equals(order_type, "1")) {
                                    orderType = ShareConstant.OrderType.Bid_Suc_Share;
                                } else if (TextUtils.equals(order_type, "3")) {
                                    orderType = ShareConstant.OrderType.Buy_By_Diff_Share;
                                }

                                shareTask = new ShareHelper(FlashDetailGuideActivity.this, platform, detailId, orderType, productDetail.title, productDetail.imgs);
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
     * Splits the comma-separated list into one slide per path, so "a.jpg,b.jpg" gives two slides.
     * A null or empty string leaves the existing slides untouched.
     */
    private void setSliderImages(String imgs) {
        try {
            if (!TextUtils.isEmpty(imgs)) {
                String[] imgArr = imgs.split(",");
                sliderLayout.clearSliders();

                List<BaseSliderView> sliderViews = new ArrayList<BaseSliderView>();
                for (String imgPath : imgArr) {
                    TextSliderView sliderView = new TextSliderView(mContext);
                    sliderView.description("").image(ImageUrls.getFullUrl(imgPath)).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(null);
                    sliderView.bundle(new Bundle());
                    sliderViews.add(sliderView);
                }
                // Data is set before the transformer, duration and start position, and the
                // indicator is attached last so it sees the final slide count.
                sliderLayout.setDataAndNotify(sliderViews);
                sliderLayout.notifyDataSetChanged(false);
                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                sliderLayout.setDuration(4000);
                sliderLayout.setCurrentPosition(0);
                sliderLayout.setIndicator(circleIndicator);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAreaImage(final String bid_step) {

        // Only a bid step of exactly "10" shows the area_ten image; any other value clears the
        // image.
        if (TextUtils.equals(bid_step, "10")) {
            areaImage.setImageResource(R.drawable.area_ten);
        } else {
            areaImage.setImageBitmap(null);
        }
    }

    private void setMarketPrice(final String sell_price) {

        // Both the in-list and the floating price views show the same market price.
        priceAndTimerView.setMarketPrice(sell_price);
        mFloatPriceAndTimerView.setMarketPrice(sell_price);
    }

    private void setTitleText(final String title) {
        titleLabel.setText(title);

    }


    private void updateRule(final AuctionDetail product) {
        ruleView.update(product);

    }

    private void setFavorite(final String is_favorite) {

        // Values other than "0" and "1", null included, leave the favorite view as it was.
        if (TextUtils.equals(is_favorite, "0")) {
            mBottomView.setFavoriteView(false);
        } else if (TextUtils.equals(is_favorite, "1")) {
            mBottomView.setFavoriteView(true);
        }
    }


    private void setBidStep(String bid_step) {

        mBottomView.setBidStep(bid_step);

    }

    private void setDefaultOffer(String default_offer) {

        // An empty default offer keeps whatever bid number the bottom bar already holds.
        if (!TextUtils.isEmpty(default_offer)) {
            mBottomView.setBidNum(default_offer, false);
        }

    }

    private void setAuctionInfo(String auction_avatar, String nickname, String last_bid_price) {
    }

    private void setBidRecords(List<BidRecordItem> records) {

        // A null or empty list leaves bidList and the record view unchanged, so earlier records
        // stay visible.
        if (records != null && !records.isEmpty()) {
            this.bidList.clear();
            bidList.addAll(records);
            offerRecordView.setDataAndNotify(records);
        }
    }

    private void applyPriceInfo(PriceInfo priceInfo) {
        // Stores maxPrice in latestPrice, giving the price poller a baseline for its first
        // comparison.
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.maxPrice)) {
            latestPrice = priceInfo.maxPrice;
            try {
                setCurrentPrice(priceInfo.maxPrice);
                updateDescStatus(priceInfo.startPrice, priceInfo.sellPrice, priceInfo.maxPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The first record is treated as the latest bid; both price views are set directly, so
     * lastPrice is not updated and no fade runs.
     */
    private void showLatestBidPrice(List<BidRecordItem> records) {
        if (records != null && !records.isEmpty() && !TextUtils.isEmpty(records.get(0).bid_price)) {
            latestPrice = records.get(0).bid_price;
            priceAndTimerView.setPrice(records.get(0).bid_price);
            mFloatPriceAndTimerView.setPrice(records.get(0).bid_price);
        }
    }

    private void updateCountdown() {

        // minPrice is parsed as a long, so an empty or zero value skips the timer update, and a
        // non-numeric value throws into bindDetail's catch.
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.minPrice) && Long.parseLong(priceInfo.minPrice) != 0) {
            updateTimer(priceInfo.startPrice, priceInfo.minPrice);
        }

    }

    /**
     * With showBids true, the first record becomes the winner shown in the celebration view;
     * canBuyByDiff picks the success text over the plain ended text. With showBids false and
     * records present, updateHighestBidder draws the running state.
     */
    private void updateDescView(boolean showBids, boolean canBuyByDiff) {

        if (bidList != null) {
            if (showBids) {
                if (!bidList.isEmpty()) {
                    try {
                        BidRecordItem item = bidList.get(0);
                        mCongratulation.setVisibility(View.VISIBLE);
                        startCoinsAnimation();
                        winnerName.setText(item.bid_nickname);
                        if (canBuyByDiff) {
                            descView.setSuccess(item.bid_nickname, item.bid_price);
                        } else {
                            descView.setEnd(item.bid_nickname, item.bid_price);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (!bidList.isEmpty()) {
                    updateHighestBidder();
                }
            }
        }
    }


    private void updateHighestBidder() {

        try {
            if (bidList != null && bidList.size() > 0) {
                BidRecordItem item = bidList.get(0);

                // For ended statuses this hands off to updateDescView(true, ...), which does not
                // call back here, so the two methods cannot loop.
                if (TextUtils.equals(productDetail.period_status, "2") || TextUtils.equals(productDetail.period_status, "3")) {
                    updateDescView(true, isBidSucceeded());
                } else {
                    descView.setBiding(item.bid_nickname, item.bid_price);
                }

                // A new, non-empty avatar is loaded with default_avatar as placeholder and error
                // image, then slides up from 100 px below to its place over 1000 ms.
                if ((!TextUtils.isEmpty(item.avatar) && !item.avatar.equals(this.lastAvatar))) {
                    lastAvatar = item.avatar;
                    ImageLoader.loadImageWithErrorHandling(mContext, ImageUrls.getFullUrl(item.avatar), highestAvatarImg, R.drawable.default_avatar, R.drawable.default_avatar);
                    alphaAnimator = ObjectAnimator.ofFloat(highestAvatarImg, "translationY", 100, 0);
                    alphaAnimator.setDuration(1000);
                    alphaAnimator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * canBuyByDiff false only sets whether buying by difference is offered, which is true unless
     * the flag is exactly "0" (null counts as allowed). Otherwise a won bid shows the success
     * view, and with all three strings present they are parsed as ints, so "5" and "20" become 5
     * and 20 and non-integers throw.
     */
    private void updateExpendView(boolean canBuyByDiff, boolean showBids, String is_buy_differential_able, String order_id, final String need_to_bided_pay, final String need_to_bided_pay_price) {
        boolean canBuy = !TextUtils.equals(is_buy_differential_able, "0");
        if (!canBuyByDiff) {
            myExpendView.setCanBuyByDiffView(canBuy);
        } else if (showBids) {
            myExpendView.setBidSucceedView();
        } else if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(need_to_bided_pay) && !TextUtils.isEmpty(need_to_bided_pay_price)) {
            myExpendView.setBuyByDiffView(Integer.parseInt(need_to_bided_pay), Integer.parseInt(need_to_bided_pay_price));
        }
    }

    private void updateBottomView(boolean showBids, AuctionDetail product, ExpendedInfo expendedInfo, ProxyInfo proxyInfo) {

        // Ended periods take their bottom bar state from the expense info; running ones from the
        // proxy info.
        if (showBids) {
            updateBidEndView(product.product_status, expendedInfo.is_buy_differential_able, expendedInfo.order_id, expendedInfo.order_type,
                    expendedInfo.need_to_bided_pay, expendedInfo.need_to_bided_pay_price, expendedInfo.buy_differential_money);
        } else {
            applyProxyInfo(proxyInfo);
        }
    }


    private void applyProxyInfo(ProxyInfo proxyInfo) {

        // A null proxy leaves the bottom bar as it is; remain_count 0 resets proxyBidCount and
        // shows the normal bid view.
        if (proxyInfo != null) {
            if (proxyInfo.remain_count == 0) {
                proxyBidCount = 0;
                mBottomView.setNormalView();
            } else {
                proxyBidCount = proxyInfo.bid_count;
                mBottomView.setQuickBidView(proxyInfo);
            }
        }

    }


    private void updateBidEndView(String product_status, String is_buy_differential_able, String order_id, String order_type, String need_pay, String need_to_bided_pay_price, String user_buy_by_diff_money) {
        // isDealed is true only for product_status "4", and its inverse is what setBidEndView
        // receives.
        boolean isDealed = TextUtils.equals(product_status, "4");
        boolean canBuy = TextUtils.equals(is_buy_differential_able, "1");
        boolean notInBuy = TextUtils.equals(need_pay, "0");

        // No order id, a non-"1" order type, or need_pay "0" all give the plain ended bar.
        // Otherwise the pay view shows need_to_bided_pay_price, or "0.00" when it is empty,
        // formatted by SpanUtils.formatMoney.
        if (TextUtils.isEmpty(order_id)) {
            mBottomView.setBidEndView(!isDealed);
        } else if (TextUtils.equals(order_type, "1")) {
            if (notInBuy) {
                mBottomView.setBidEndView(!isDealed);
            } else {
                user_buy_by_diff_money = TextUtils.isEmpty(need_to_bided_pay_price) ? "0.00" : need_to_bided_pay_price;
                mBottomView.setGoToPayView(isDealed, SpanUtils.formatMoney(user_buy_by_diff_money));
            }
        } else {
            mBottomView.setBidEndView(!isDealed);
        }
    }


    private void showDealOverlay(boolean success) {
        // The carousel stops cycling before the overlay covers it.
        sliderLayout.stopAutoCycle();
        alreadyDealView.setVisibility(View.VISIBLE);
        if (success) {
            alreadyDealView.setImageResource(R.drawable.bid_success);
        } else {
            alreadyDealView.setImageResource(R.drawable.already_deal_big);
        }
    }

    private boolean isBidSucceeded() {
        // A bid counts as won when an order id exists and order_type is "1"; a null expendInfo
        // counts as not won.
        return expendInfo != null && !TextUtils.isEmpty(expendInfo.order_id) && TextUtils.equals(expendInfo.order_type, "1");
    }

    private void showProductDownDialog() {
        // Skipped while the activity is finishing; the single button closes the screen.
        if (!isFinishing()) {
            new RequestDialog(this)
                    .setMessage(AndroidContext.getString(R.string.product_down))
                    .setSingleButton()
                    .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FlashDetailGuideActivity.this.finish();
                        }
                    });
        }
    }

    private void showSystemErrorDialog(final boolean canBuyByDiff) {
        // At most one error dialog is shown at a time; a new one is built only when none exists or
        // the last one has closed.
        if (!isFinishing() && (errorDialog == null || !errorDialog.isShowing())) {
            String text = AndroidContext.getString(R.string.status_system_error_no_expend);
            if (canBuyByDiff) {
                text = AndroidContext.getString(R.string.status_system_error_has_expend);
            }
            errorDialog = new RequestDialog(this)
                    .setMessage(text)
                    .setSingleButton()
                    .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With spent money the button opens MyBidsActivity with my_bids_type
                            // "3"; otherwise it opens MainActivity on the HomeFragment tab. Both
                            // paths then finish this screen.
                            if (canBuyByDiff) {
                                Intent intent = new Intent(mContext, MyBidsActivity.class);
                                intent.putExtra("my_bids_type", "3");
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                                startActivity(intent);
                            }
                            FlashDetailGuideActivity.this.finish();
                        }
                    });
        }
    }

    /**
     * Applies the session's bid_return_percent, or 30 when unset, to used_real_bids (0 when
     * empty). The multiply happens in ints before the float divide, so 30 and 45 give 1350 / 100f
     * = 13.5.
     */
    private float getReturnBids() {
        String return_percent = UserSession.getValue("bid_return_percent");
        if (TextUtils.isEmpty(return_percent)) {
            return_percent = "30";
        }

        final String original_bid_price = expendInfo.used_real_bids;
        int bidPrice = Integer.parseInt(TextUtils.isEmpty(original_bid_price) ? "0" : original_bid_price);
        return Integer.parseInt(return_percent) * bidPrice / 100f;
    }


    /**
     * 获取offerRecords对应的集合模型List<HomeListItem>
     */
    private List<HomeListItem> getOfferRecordModels() {
        List<HomeListItem> list = new ArrayList<HomeListItem>();

        if (offerRecords != null && !offerRecords.isEmpty()) {
            for (OfferRecord record : offerRecords) {
                HomeListItem model = record.toModel();
                list.add(model);
            }
        }

        return list;
    }

    /**
     * 获取shareRecords对应的集合模型List<HomeListItem>
     */
    private List<HomeListItem> getShareRecordModels() {
        List<HomeListItem> list = new ArrayList<HomeListItem>();

        if (shareRecords != null && !shareRecords.isEmpty()) {
            for (ShareRecordEntity record : shareRecords) {
                HomeListItem model = record.toModel();
                list.add(model);
            }
        }

        return list;
    }

    /**
     * 关闭价格线程
     */
    private void stopPollingThread() {
        // Interrupting only sets the flag the loop checks, so a request already sent still
        // delivers its callback. Nulling the field lets the next start create a fresh thread.
        if (pollingThread != null && !pollingThread.isInterrupted()) {
            pollingThread.interrupt();
            pollingThread = null;
        }
    }

    /**
     * 启动价格线程
     */
    private void startPollingThread() {
        // Stopping both threads first keeps at most one polling thread from this method. The loop
        // checks the clock continuously and fires when more than 500 ms have passed since
        // lastPollTime, which starts at 0, so the first request goes out at once. It does not wait
        // for a response, so requests can overlap when replies take longer than 500 ms.
        stopPollingThread();
        stopProxyThread();
        pollingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted() && !isFinishing()) {
                    if (System.currentTimeMillis() - lastPollTime > 500) {
                        priceRequestPending = true;
                        lastPollTime = System.currentTimeMillis();
                        requestPriceRefresh();
                    }
                }
            }
        });
        pollingThread.start();

    }

    /**
     * 轮询获取最新价格信息
     */
    private void requestPriceRefresh() {
        // Called from the polling thread, so the request is built and executed there, with
        // detailId as its only parameter.
        PeriodBiddingRefreshRequest request = new PeriodBiddingRefreshRequest(mContext);
        String uuid = detailId;
        request.appendParams(uuid);

        request.setListener(new DataCallback<List<PriceInfo>>() {
            @Override
            public void onDataSuccess(List<PriceInfo> data) {
                if (data != null && !data.isEmpty()) {
                    // Only the first entry of the returned list is used, and it replaces priceInfo
                    // for every other method.
                    priceInfo = data.get(0);

                    try {
                        // Keeps one entry per consecutive bidder, newest last. With [A, B], a new
                        // price from B replaces B; with [A, B], C is appended; with [A, B, C], D
                        // shifts the list to [B, C, D]. An old entry with a null avatar counts as
                        // a different bidder.
                        if (priceHistory.size() < 1){
                            priceHistory.add(priceInfo);
                        }else{
                            int size = priceHistory.size();
                            int oldAvatarIndex = size -1;
                            PriceInfo old = priceHistory.get(oldAvatarIndex);
                            if ( old.avatar != null && old.avatar.equals(priceInfo.avatar)){
                                priceHistory.set(oldAvatarIndex,priceInfo);
                            }else if(priceHistory.size() < 3){
                                priceHistory.add(priceInfo);
                            }else{
                                for (int i =1; i < size; i++){
                                    priceHistory.set(i-1, priceHistory.get(i));
                                }

                                priceHistory.set(oldAvatarIndex,priceInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // startPrice carries the period status here. "2" or "3" closes the bid popup;
                    // "3" stops both threads and shows the error dialog, and "2" reloads the
                    // detail, whose ended branch stops polling. latestPrice and
                    // priceRequestPending are left unchanged in this branch.
                    if (TextUtils.equals(priceInfo.startPrice, "2") || TextUtils.equals(priceInfo.startPrice, "3")) {
                        dismissBidPopup();
                        if (TextUtils.equals(priceInfo.startPrice, "3")) {
                            stopPollingThread();
                            stopProxyThread();
                            if (expendInfo != null) {
                                showSystemErrorDialog(true);
                            } else {
                                showSystemErrorDialog(false);
                            }
                        } else {
                            refreshData();
                        }
                    } else {

                        // An empty or zero minPrice leaves the timer as it is.
                        if (!TextUtils.isEmpty(priceInfo.minPrice) && Long.parseLong(priceInfo.minPrice) != 0) {
                            updateTimer(priceInfo.startPrice, priceInfo.minPrice);
                        }

                        // The shown price only moves up: a latest "1.50" and new "1.60" update the
                        // display, while a new "1.40" does not, though latestPrice still becomes
                        // "1.40" below. An empty latestPrice accepts the new price, and an empty
                        // new price with a non-empty latestPrice updates nothing.
                        if (!TextUtils.equals(latestPrice, priceInfo.maxPrice)) {
                            if (!TextUtils.isEmpty(latestPrice) && !TextUtils.isEmpty(priceInfo.maxPrice)) {
                                if (Float.parseFloat(latestPrice) < Float.parseFloat(priceInfo.maxPrice)) {
                                    updatePrice(priceInfo.maxPrice);
                                    updateDescStatus(priceInfo.startPrice, priceInfo.sellPrice, priceInfo.maxPrice);
                                }
                            } else if (TextUtils.isEmpty(latestPrice)) {
                                updatePrice(priceInfo.maxPrice);
                                updateDescStatus(priceInfo.startPrice, priceInfo.sellPrice, priceInfo.maxPrice);
                            }

                            // Runs whenever maxPrice changed, even if the display was not updated,
                            // and redraws the records and top bidder from priceHistory.
                            updateBidRecordsFromHistory();

                            // Proxy polling restarts when totalPrice equals the logged-in user's
                            // id, when there was no earlier price, or while auto-bids are counted.
                            if (TextUtils.equals(priceInfo.totalPrice, UserSession.getUser().id) || TextUtils.isEmpty(latestPrice) || proxyBidCount > 0) {
                                startProxyThread();
                            }
                        }
                        latestPrice = priceInfo.maxPrice;
                        priceRequestPending = false;
                    }
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                priceRequestPending = false;
                DebugLog.debug("devil", "errorCode==" + errorCode + "message=" + message);
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                super.onNetworkFail(error);
                priceRequestPending = false;
                DebugLog.debug("str", "err" + error);

                // On a network failure the countdown moves on locally by subtracting 1000 from the
                // last minPrice: 5000 gives 4000, 500 gives -500, and 0 or below gives 0.
                // priceInfo itself is not changed, so repeated failures send the same value.
                String minPrice = priceInfo.minPrice;
                if (!TextUtils.isEmpty(minPrice)) {
                    long p = Long.parseLong(minPrice);
                    long min = p > 0 ? p - 1000 : 0;
                    updateTimer(priceInfo.startPrice, String.valueOf(min));
                    DebugLog.debug("str", "error= ccc=" + String.valueOf(min));

                }

            }
        });
        request.execute();
    }


    private void updateBidRecordsFromHistory() {
        try {

            if (priceHistory != null && priceHistory.size() > 0) {

                List<BidRecordItem> allitems = new ArrayList<>();
                // Walks priceHistory from the end so index 0 of the result is the newest bid.
                // sellPrice supplies the nickname, maxPrice the price and startPrice the status,
                // matching how updateDescStatus reads its arguments.
                for (int i = priceHistory.size() - 1; i >= 0; i--) {

                    PriceInfo data = priceHistory.get(i);
                    BidRecordItem item = new BidRecordItem();
                    item.avatar = data.avatar;
                    item.bid_nickname = data.sellPrice;
                    item.bid_price = data.maxPrice;
                    item.bid_no = data.bid_no;
                    item.period_status = data.startPrice;
                    allitems.add(item);

                }


                // The newest record also drives the price view and description, so this method can
                // update the price without a price response.
                if (allitems != null && allitems.size() > 0) {
                    BidRecordItem data = allitems.get(0);
                    updatePrice(data.bid_price);
                    updateDescStatus(data.period_status, data.bid_nickname, data.bid_price);
                }

                // bidList is replaced as a whole, so records loaded by setBidRecords disappear
                // once priceHistory has entries; an empty history leaves them in place.
                bidList.clear();
                bidList.addAll(allitems);
                offerRecordView.setDataAndNotify(allitems);
                updateHighestBidder();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void stopProxyThread() {
        // Same pattern as stopPollingThread: the flag ends the loop and the null lets
        // startProxyThread build a new thread.
        if (proxyThread != null && !proxyThread.isInterrupted()) {
            proxyThread.interrupt();
            proxyThread = null;
        }
    }

    private void startProxyThread() {
        if (UserSession.isLoggedIn()) {
            // The start time is taken before the old thread is stopped, so only a response newer
            // than this call ends the new loop. Nothing happens when the user is logged out.
            proxyStartTime = System.currentTimeMillis();
            stopProxyThread();

            proxyThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    // 收到代理信息的响应后退出循环
                    while (!Thread.currentThread().isInterrupted() && !isFinishing() && proxyStartTime > lastProxyResponse) {
                        // Once the period has ended the thread interrupts itself; the while
                        // condition then exits on its next check.
                        if (productDetail != null && (TextUtils.equals(productDetail.period_status, "2") || TextUtils.equals(productDetail.period_status, "3"))) {
                            stopProxyThread();
                        }
                        // lastProxyCheck is shared across threads, so a restart within 1000 ms of
                        // the previous request waits out the remainder before asking again.
                        if (System.currentTimeMillis() - lastProxyCheck > 1000) {
                            lastProxyCheck = System.currentTimeMillis();
                            requestProxyInfo();
                        }
                    }
                }
            };
            proxyThread.start();
        }
    }

    private void requestProxyInfo() {
        if (UserSession.isLoggedIn()) {
            PeriodBidsAssistantRequest request = new PeriodBidsAssistantRequest(mContext);
            String uuid = detailId;
            request.appendParams(uuid);
            request.setListener(new DataCallback<ExpendedWrapper>() {
                @Override
                public void onDataSuccess(ExpendedWrapper data) {
                    // Recording the response time makes proxyStartTime no longer exceed
                    // lastProxyResponse, which ends the loop even if the interrupt below comes
                    // late.
                    lastProxyResponse = System.currentTimeMillis();
                    stopProxyThread();
                    if (data != null) {
                        if (data.expended != null) {
                            expendInfo = data.expended;
                            myExpendView.update(expendInfo);
                        }

                        // The auto-bid notice fires when auto-bidding had a count and the proxy
                        // now reports none left. It runs before proxyBidCount is reset below, so
                        // the notice shows the old count.
                        if (data.proxy != null && proxyBidCount != 0 && data.proxy.remain_count == 0) {
                            showAutoBidNotice();
                        }
                        // The bottom bar changes only while the period is running, so an ended
                        // period keeps the bar set by updateBidEndView.
                        if (!TextUtils.equals(productDetail.period_status, "2") && !TextUtils.equals(productDetail.period_status, "3")) {
                            if (data.proxy != null && data.proxy.remain_count != 0) {
                                proxyBidCount = data.proxy.bid_count;
                                mBottomView.setQuickBidView(data.proxy);
                            } else {
                                proxyBidCount = 0;
                                mBottomView.setNormalView();
                            }
                        }
                    }
                }

                @Override
                public void onDataFail(String errorCode, String message) {
                }
            });
            request.execute();
        }
    }


    /**
     * Refreshes the expense view from the user's order for detailId; logged-out users skip the
     * request, and failures only toast the message.
     */
    private void requestUserBidOrder() {
        if (UserSession.isLoggedIn()) {
            UserBidOrderRequest request = new UserBidOrderRequest(mContext);
            String uuid = detailId;
            request.appendParams(uuid);

            request.setListener(new DataCallback<ExpendedInfo>() {
                @Override
                public void onDataSuccess(ExpendedInfo data) {
                    if (data != null) {

                        expendInfo = data;
                        myExpendView.update(expendInfo);
                    }
                }

                @Override
                public void onDataFail(String errorCode, String message) {
                    ToastUtils.show(mContext, message);
                }
            });
            request.execute();
        }
    }


    /**
     * Goes through setCurrentPrice, so only the in-list price view changes and repeated values are
     * ignored.
     */
    private void updatePrice(String maxPrice) {
        setCurrentPrice(maxPrice);
    }

    /**
     * The first argument is a period status: "0" shows the initial countdown, "1" the ending
     * countdown, and other values leave the timer alone.
     */
    private void updateTimer(String landing, String hiddenName) {
        if (TextUtils.equals(landing, "0")) {
            showInitialCountdown(hiddenName);
        } else if (TextUtils.equals(landing, "1")) {
            showEndCountdown(hiddenName);
        }
    }

    /**
     * The listener is stored and also passed to the timer view, so the view reports time-out
     * through it.
     */
    public void setOnTimeOverListener(DetailCountdownTimerView.OnTimeOverListener onTimeOverListener) {
        timeOverListener = onTimeOverListener;
        timerView.setOnTimeOverListener(onTimeOverListener);

    }

    private void setCurrentPrice(String maxPrice) {
        // Only a changed price string updates the view and fades the timer in, so identical poll
        // results cause no flicker.
        if (!TextUtils.equals(lastPrice, maxPrice)) {
            lastPrice = maxPrice;
            priceAndTimerView.setPrice(maxPrice);
            animateTimer();
        }
    }


    public void showBidEnded() {
        // The label and timer turn gray and the timer is marked over.
        remainTimeLabel.setText(AndroidContext.getString(R.string.bid_ended));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_text_gray));
        remainTimeLabel.setVisibility(View.VISIBLE);
        timerView.setTextColor(getResources().getColor(R.color.flash_detail_text_gray));
        timerView.setIsOver();

    }

    public void showInitialCountdown(String createDuration) {
        // An empty duration keeps the timer's current value but still switches the label to the
        // initial-countdown text and color.
        if (!TextUtils.isEmpty(createDuration)) {
            timerView.updateTime(createDuration);
        }
        remainTimeLabel.setText(AndroidContext.getString(R.string.initial_countdown));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_base));
        timerView.setTextColor(getResources().getColor(R.color.flash_detail_base));

        try {
            long l = Long.valueOf(createDuration);
            // Values from 1 to 3000 get a one-second pulse that shrinks the timer from 1.5x to
            // normal around its center; non-numeric or null input is caught.
            if (l > 0 && l <= 3000) {
                AnimationSet animationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(1000);
                animationSet.addAnimation(scaleAnimation);
                timerView.startAnimation(animationSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the bottom bar's offer guide show once per screen instance, on the first ending
     * countdown.
     */
    private boolean countdownNoticeShown = false;

    public void showEndCountdown(String endDuration) {
        if (!countdownNoticeShown) {
            countdownNoticeShown = true;
            mBottomView.showOfferLayoutGuide();
        }
        if (!TextUtils.isEmpty(endDuration)) {
            timerView.updateTime(endDuration);
        }
        remainTimeLabel.setText(AndroidContext.getString(R.string.before_countdown_end));
        remainTimeLabel.setTextColor(getResources().getColor(R.color.flash_detail_base));
        timerView.setTextColor(getResources().getColor(R.color.flash_detail_base));
    }

    private void animateTimer() {
        try {
            // Fades the timer from transparent to opaque over 1000 ms.
            alphaAnimator = ObjectAnimator.ofFloat(timerView, "Alpha", 0, 1);
            alphaAnimator.setDuration(1000);
            alphaAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The first argument is the status code: "0" with price "0" shows the start state, "2" or "3"
     * the ended state, and "1" the top bidder. "0" with a non-zero price changes nothing, and a
     * null status is caught.
     */
    private void updateDescStatus(String startPrice, String maxSellPrice, String currentPrice) {

        try {
            if (startPrice.equals("0") && currentPrice.equals("0")) {
                descView.setStart();
            } else if (startPrice.equals("2") || startPrice.equals("3")) {
                updateDescView(true, isBidSucceeded());
            } else if (startPrice.equals("1")) {
                updateHighestBidder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void cancelAnimator(ValueAnimator animator) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Null-safe, and skips subscriptions that have already ended.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void showAutoBidNotice() {
        unsubscribe(autoBidSubscription);
        // The notice is drawn straight onto the decor view, and only when that view is a
        // FrameLayout.
        ViewGroup rootView = (ViewGroup) (getWindow().getDecorView());
        if (rootView instanceof FrameLayout) {
            // An existing notice is removed before being re-added, since a view that already has a
            // parent cannot be added again; a new one is built centered with padding and a
            // notification background.
            if (autoBidNotice != null) {
                rootView.removeView(autoBidNotice);
            } else {
                autoBidNotice = new TextView(mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = android.view.Gravity.CENTER;
                int padding1 = (int) AndroidContext.getDimension(R.dimen.x15);
                int padding2 = (int) AndroidContext.getDimension(R.dimen.x30);
                autoBidNotice.setPadding(padding1, padding2, padding1, padding2);
                autoBidNotice.setLayoutParams(params);
                autoBidNotice.setBackgroundResource(R.drawable.detail_notification_bg);
                autoBidNotice.setTextColor(AndroidContext.getColor(R.color.white));
            }

            autoBidNotice.setText("Automatic Bid " + proxyBidCount + "Times");

            try {
                rootView.addView(autoBidNotice);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2秒后移除提示
            autoBidSubscription = Observable.just(null)
                    .delay(2000, TimeUnit.MILLISECONDS, Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            removeAutoBidNotice();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.getInstance().debug(TAG,
                                    "rxJava error: failed to cancelRemind." + throwable);
                        }
                    });

        }
    }

    private void removeAutoBidNotice() {
        ViewGroup rootView = (ViewGroup) (getWindow().getDecorView());
        // Nulling the field makes the next showAutoBidNotice build a new TextView.
        if (autoBidNotice != null) {
            rootView.removeView(autoBidNotice);
            autoBidNotice = null;
        }

        unsubscribe(autoBidSubscription);
    }

    private void loadTabData(boolean clearPrevious) {
        // Tab 0 is share records, 1 offer records and 2 the detail item; any other index loads
        // nothing.
        switch (currentTab) {
            case 0:
                loadShareRecords(clearPrevious);
                break;

            case 1:
                loadOfferRecords(clearPrevious);
                break;

            case 2:
                loadDetailTab(clearPrevious);
                break;
            default:
                break;
        }
    }

    private void loadShareRecords(boolean clearPreviousData) {
        // false fetches a page of 10 share records from offset shareRecordCount, so after 10
        // records the next request starts at 10. true rebuilds the list from the cached records
        // without a request.
        if (!clearPreviousData) {
            ShowList request = new ShowList(mContext);
            request.setPageWithProduct(10, shareRecordCount, productId);
            request.setListener(new DataCallback<List<ShareRecordEntity>>() {
                @Override
                public void onDataSuccess(List<ShareRecordEntity> data) {
                    dismissProgressDialog();
                    pullToRefreshListView.setOnRefreshComplete();
                    pullToRefreshListView.setPullLoadEnabled(true);

                    // A zero offset means a first page, so the cache is cleared before the
                    // response is added.
                    if (shareRecordCount == 0) {
                        shareRecords.clear();

                        if (data.isEmpty()) {

                        }
                    }

                    // An empty page shows the no-more-data toast and disables pull-up loading.
                    if (data != null && data.isEmpty()) {
                        ToastUtils.show(mContext, R.string.no_more_data);
                        pullToRefreshListView.setPullLoadEnabled(false);
                    }
                    shareRecords.addAll(data);
                    shareRecordCount = shareRecords.size();
                    adapterItems.clear();
                    if (!shareRecords.isEmpty()) {
                        adapterItems.addAll(getShareRecordModels());
                    } else {
                        // With no records at all, a single placeholder item built from
                        // ShareRecordEntity(1) fills the list.
                        adapterItems.add(new ShareRecordEntity(1).toModel());
                    }
                    detailAdapter.setDataAndNotify(adapterItems);
                }

                @Override
                public void onDataFail(String errorCode, String message) {
                    dismissProgressDialog();
                    pullToRefreshListView.setOnRefreshComplete();
                    ToastUtils.show(mContext, message);
                }
            });
            request.execute();
        } else {

            pullToRefreshListView.setPullLoadEnabled(true);
            adapterItems.clear();
            if (!shareRecords.isEmpty()) {
                adapterItems.addAll(getShareRecordModels());
            } else {
                pullToRefreshListView.setPullLoadEnabled(false);
                adapterItems.add(new ShareRecordEntity(1).toModel());
            }
            detailAdapter.setDataAndNotify(adapterItems);

        }
    }

    private void loadOfferRecords(boolean clearPrevious) {
        try {

            // Only a tab switch does anything here: it rebuilds from cached offer records, or
            // shows one OfferRecord(1) placeholder and disables pull-up when none are cached.
            if (clearPrevious) {

                pullToRefreshListView.setPullLoadEnabled(true);

                adapterItems.clear();
                if (!offerRecords.isEmpty()) {
                    adapterItems.addAll(getOfferRecordModels());
                } else {
                    pullToRefreshListView.setPullLoadEnabled(false);
                    adapterItems.add(new OfferRecord(1).toModel());
                }
                detailAdapter.setDataAndNotify(adapterItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDetailTab(boolean clearPrevious) {
        // The detail tab is one HomeListItem(1) with pull-up disabled, and the refresh indicator
        // is closed at once.
        pullToRefreshListView.setPullLoadEnabled(false);
        adapterItems.clear();
        adapterItems.add(new HomeListItem(1));
        detailAdapter.setDataAndNotify(adapterItems);
        dismissProgressDialog();
        pullToRefreshListView.setOnRefreshComplete();
    }

    private void showBidPopup(int bid_num) {
        int[] offerLocation = new int[2];
        int[] slideLocation = new int[2];
        mBottomView.mNumView.getLocationInWindow(offerLocation);
        mBottomView.getLocationInWindow(slideLocation);
        // The popup is anchored at the horizontal center of the number field and the top of the
        // bottom bar; a field at x=200 with width 80 gives x=240.
        int x = offerLocation[0] + mBottomView.mNumView.getMeasuredWidth() / 2;
        int y = slideLocation[1];
        bidPopup = new DetailPopupViewGuide(mContext);

        offerLadder.clear();
        if (productDetail != null && !TextUtils.isEmpty(productDetail.offer_ladder)) {
            // The ladder is the comma-separated offer_ladder with each piece trimmed, so "1, 5,10"
            // gives "1", "5" and "10".
            String[] offerLadders = productDetail.offer_ladder.split(",");
            for (int i = 0; i < offerLadders.length; i++) {
                offerLadder.add(new OfferLadderAdapter.OfferItem(offerLadders[i].trim()));
            }
        }
        bidPopup.showPopupView(mBottomView, x, y, bid_num, offerLadder);
        // Each call records its show time and replaces the pending dismiss task. The new task runs
        // 5200 ms later and dismisses only if at least 5000 ms have passed since the last show, so
        // a re-show keeps the popup open.
        popupShownTime = System.currentTimeMillis();
        cancelPopupDismissTask();

        createPopupDismissTask();
        AndroidContext.postDelayed(popupDismissTask, 5200);
    }

    private void dismissBidPopup() {
        // Does nothing until a popup has been created.
        if (bidPopup != null) {
            bidPopup.dismissPopupView();
        }
    }

    private void cancelPopupDismissTask() {
        if (popupDismissTask != null) {
            AndroidContext.removeCallbacks(popupDismissTask);
            popupDismissTask = null;
        }
    }

    private void createPopupDismissTask() {
        popupDismissTask = new Runnable() {
            @Override
            public void run() {
                // The time check keeps an older task from closing a popup that was shown again
                // later.
                if (System.currentTimeMillis() - popupShownTime >= 5000) {
                    if (bidPopup != null) {
                        bidPopup.dismissPopupView();
                    }
                }
            }
        };
    }

    /**
     * Show time of the current bid popup, read by the dismiss task.
     */
    private long popupShownTime;
    private Runnable popupDismissTask;
    private DetailCountdownTimerView.OnTimeOverListener timeOverListener;
    private DetailPopupViewGuide bidPopup;

    /**
     * Compares the touch coordinates with the bottom bar's window rectangle; points on its edges
     * count as outside, and a null bar gives false.
     */
    private boolean isOutsideBottomView(MotionEvent event) {
        View view = mBottomView;
        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed on key down and do not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getDetailId() {
        return detailId;
    }

    public AuctionDetail getProductDetail() {
        return productDetail;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public ExpendedInfo getExpendInfo() {
        return expendInfo;
    }

    public void setBidNum(String bid_num) {
        mBottomView.setBidNum(bid_num);
    }

    /**
     * 是否刷新
     */
    public void setPendingRefresh(boolean refreshAfterReturning) {
        pendingRefresh = refreshAfterReturning;
    }

    /**
     * Request codes checked in onActivityResult to repeat the matching bottom bar action after a
     * successful return.
     */
    public static final int REQUEST_OFFER = 1;
    public static final int REQUEST_FAVORITE = 2;
    public static final int REQUEST_OFFER_RETRY = 3;

    class TabCheckListener implements DetailTabView.OnTabCheckListener {

        @Override
        public void onTabChecked(int tab) {
            // Reselecting the current tab does nothing; a new tab is filled from cached data with
            // clearPrevious true, without a network request for share or offer records.
            if (currentTab != tab) {
                currentTab = tab;
                loadTabData(true);
            }

        }
    }

    class AllRecordsListener implements FlashDetailListView.OnAllRecordsListener {

        @Override
        public void onAllRecords() {
        }
    }

    class TimeOverListener implements DetailCountdownTimerView.OnTimeOverListener {

        @Override
        public void onTimeOver() {
        }
    }

    class BidNumListener implements MyNumEditer.OnAfterTextChangedListener {

        @Override
        public void OnAfterTextChanged(int num) {
            // A bid number of 1 or less hides the ladder popup; larger numbers rebuild it for that
            // number.
            if (num <= 1) {
                dismissBidPopup();
            } else {
                showBidPopup(num);
            }
        }
    }

    class KeyboardListener implements KeyboardWatcher.KeyboardChangeListener {

        @Override
        public void onKeyboardChanged(boolean isShow, int keyboardHeight) {

            // When the keyboard opens, the popup is rebuilt so it is placed against the moved
            // bottom bar; a non-numeric bid number would throw from parseInt.
            if (isShow) {
                dismissBidPopup();
                if (!TextUtils.isEmpty(mBottomView.getBidNum())) {
                    showBidPopup(Integer.parseInt(mBottomView.getBidNum()));
                }
            }
            else {
                // When the keyboard closes, the popup is rebuilt only if it was showing.
                if (bidPopup != null && bidPopup.isShowing()) {
                    dismissBidPopup();
                    if (!TextUtils.isEmpty(mBottomView.getBidNum())) {
                        showBidPopup(Integer.parseInt(mBottomView.getBidNum()));
                    }
                }
            }

        }
    }
}
