/*
 * Renders the bottom action bar of the guided auction-detail screen and routes its taps to server
 * requests and other screens. The host activity is both the data source (detail id, product id,
 * expend info) and the target that refreshes after each request. Public setters switch the bar
 * between its states: normal bidding, auto-bid progress, bid ended and pay or return. Two
 * tour-guide overlays point at the offer area or the won-bid area, and each is cleared before the
 * other opens. Network calls share one pattern: show a progress dialog, run the request, dismiss
 * it in the callback, then refresh the activity or branch on the error code.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.entity.PayOrderParam;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.BiddingRechargeActivity;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.PayOrderActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.widget.dialog.LockTipDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.shinebutton.ShineButton;

import java.util.List;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.TourGuide;

import unnamed.AppConstants;
import unnamed.UdeskHelper;
import unnamed.BidRecordItem;
import unnamed.SuccessResult;
import unnamed.AuctionDetail;
import unnamed.ProxyInfo;
import unnamed.LoginResult;
import unnamed.CartRefreshEvent;
import unnamed.FavoriteChangedEvent;
import unnamed.DataCallback;
import unnamed.AutoBidRequest;
import unnamed.UserBidRequest;
import unnamed.CollectCancelRequest;
import unnamed.CollectAddRequest;
import unnamed.DealedPeriodEstimateRequest;
import unnamed.UserInfoRequest;
import unnamed.BidOrderReturn;
import unnamed.AnimatorFactory;
import unnamed.SpanUtils;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;
import unnamed.TourGuideOptions;
import unnamed.TourGuideBuilder;
import unnamed.ServerConfig;

/**
 * Bottom bar bound by ButterKnife to the inflated layout; every bound field is null until initView
 * runs in the constructor.
 */
public class DetailBottomViewGuide extends FrameLayout {

    /**
     * Host screen, cast from the constructor's context, so this view can only be created inside a
     * FlashDetailGuideActivity.
     */
    private FlashDetailGuideActivity mActivity;

    @BindView(R.id.mSecondLayout)
    View mSecondLayout;
    @BindView(R.id.mFavoriteLabel)
    TextView mFavoriteLabel;
    @BindView(R.id.mFavoriteImg)
    ShineButton mFavoriteImg;
    @BindView(R.id.mProgressLabel)
    TextView mProgressLabel;
    @BindView(R.id.mOfferProgressBar)
    ProgressBar mOfferProgressBar;
    @BindView(R.id.mPayCountLabel)
    TextView mPayCountLabel;
    @BindView(R.id.mOfferingLayout)
    View mOfferingLayout;
    @BindView(R.id.mShowOfferLayout)
    View mShowOfferLayout;
    @BindView(R.id.mOfferLayout)
    View mOfferLayout;
    @BindView(R.id.mNumView)
    public MyNumEditer mNumView;
    @BindView(R.id.mBidEndLayout)
    View mBidEndLayout;
    @BindView(R.id.mBidEndLabel)
    TextView mBidEndLabel;
    @BindView(R.id.mSetOfferLayout)
    View mSetOfferLayout;
    @BindView(R.id.mMyBidLayout)
    View mMyBidLayout;
    @BindView(R.id.mPriceAddLenLabel)
    TextView mPriceAddLenLabel;
    @BindView(R.id.mPayOrViewLabel)
    TextView mPayOrViewLabel;

    /**
     * Running favorite enter and exit animators, kept so a new animation can cancel one still
     * playing.
     */
    private Animator mAnimFavorite;
    private Animator mAnimCancelFavorite;

    /**
     * Set once the offer-area tour guide has been shown, so showOfferLayoutGuide plays it at most
     * once per instance of this view.
     */
    private boolean has_show = false;

    public DetailBottomViewGuide(@NonNull Context context) {
        this(context, null);
    }

    public DetailBottomViewGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; a context that is not a FlashDetailGuideActivity throws
     * ClassCastException before inflation.
     */
    public DetailBottomViewGuide(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (FlashDetailGuideActivity) context;
        initView();
    }

    public void setOnBidNumChangedListener(MyNumEditer.OnAfterTextChangedListener listener) {
        mNumView.setOnAfterTextChangedListener(listener);
    }

    /**
     * Overridden so focus callbacks go to the bid-count editor rather than to this FrameLayout
     * itself.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mNumView.setOnFocusChangeListener(listener);
    }

    public String getBidNum() {
        return mNumView.getTextNum();
    }

    public void resetBidNum() {
        mNumView.setTextNum(1);
    }

    /**
     * An empty or null value falls back to "1", so the editor never gets a blank count; a
     * non-numeric string still makes Integer.parseInt throw NumberFormatException.
     */
    public void setBidNum(String num) {
        if (TextUtils.isEmpty(num)) {
            num = "1";
        }
        mNumView.setTextNum(Integer.parseInt(num));
    }

    /**
     * Unlike the single-argument overload, this one has no empty-string fallback, so an empty num
     * throws NumberFormatException.
     */
    public void setBidNum(String num, boolean fromAuto) {
        mNumView.setTextNum(Integer.parseInt(num), fromAuto);
    }

    public void setBidStep(String bidStep) {
        mPriceAddLenLabel.setText(AndroidContext.getFormattedString(R.string.detail_rule_unit_bid_step, bidStep));
    }

    /**
     * The checked state and the label switch together; a collected item shows the un-favorite text
     * with the star checked.
     */
    public void setFavoriteView(boolean is_collect) {
        if (is_collect) {
            mFavoriteLabel.setText(R.string.no_favorite);
            mFavoriteImg.setChecked(true);
        } else {
            mFavoriteImg.setChecked(false);
            mFavoriteLabel.setText(R.string.love);
        }
    }

    /**
     * Bidding state: the offer controls are visible and the end, won-bid and auto-bid progress
     * panels are hidden.
     */
    public void setNormalView() {
        mSecondLayout.setVisibility(VISIBLE);
        mBidEndLayout.setVisibility(GONE);
        mMyBidLayout.setVisibility(GONE);
        mOfferingLayout.setVisibility(GONE);
        mShowOfferLayout.setVisibility(GONE);
        mOfferLayout.setVisibility(VISIBLE);
        mSetOfferLayout.setVisibility(VISIBLE);
    }

    /**
     * Handle of the guide on mOfferLayout, kept so it can be cleaned up when the bar changes
     * state.
     */
    private TourGuide mTourGuideHandlerOfferLayout;

    public void showOfferLayoutGuide() {
        try {
            // Both guides are cleared before a new one is built, so at most one overlay covers the
            // screen; any exception from the guide library is printed and swallowed.
            if (has_show == false) {
                hideMyBidLayoutGuide();
                hideOfferLayoutGuide();
                TourGuideBuilder tourGuideBuilder = new TourGuideBuilder()
                        .setDescription(mActivity.getString(R.string.guide_hey_guy))
                        .setBackgroundColor(Color.parseColor("#a824c4"))
                        .setTextColor(Color.parseColor("#FFFFFF"))
                        .setGravity(Gravity.TOP | Gravity.LEFT)
                        .setCancelable(true);
                mTourGuideHandlerOfferLayout = TourGuide.init(mActivity)
                        .with(TourGuide.Technique.Click)
                        .setPointer(new TourGuideOptions())
                        .setToolTip(tourGuideBuilder)
                        .setOverlay(new Overlay())
                        .playOn(mOfferLayout);
                // Set only after playOn succeeds; if an exception is thrown earlier the flag stays
                // false and a later call tries again.
                has_show = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void hideOfferLayoutGuide() {
        try {
            // A null check is enough, because the handle is only assigned after a guide has been
            // played.
            if (mTourGuideHandlerOfferLayout != null) {
                mTourGuideHandlerOfferLayout.cleanUp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handle of the guide on mMyBidLayout, created by setGoToPayView and cleared by the other
     * state setters and by a tap on that layout.
     */
    private TourGuide mTourGuideHandlerMyBidLayout;

    /**
     * Unlike the offer guide, this has no show-once flag; each call replaces any current guide
     * with a fresh one.
     */
    private void showMyBidLayoutGuide() {
        try {
            hideOfferLayoutGuide();
            hideMyBidLayoutGuide();
            TourGuideBuilder tourGuideBuilder = new TourGuideBuilder()
                    .setTitle(mActivity.getString(R.string.guide_you_win))
                    .setDescription(mActivity.getString(R.string.guide_click_receive))
                    .setBackgroundColor(Color.parseColor("#a824c4"))
                    .setTextColor(Color.parseColor("#FFFFFF"))
                    .setGravity(Gravity.TOP)
                    .setCancelable(true);
            mTourGuideHandlerMyBidLayout = TourGuide.init(mActivity)
                    .with(TourGuide.Technique.Click)
                    .setPointer(new TourGuideOptions())
                    .setToolTip(tourGuideBuilder)
                    .setOverlay(new Overlay())
                    .playOn(mMyBidLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideMyBidLayoutGuide() {
        try {
            if (mTourGuideHandlerMyBidLayout != null) {
                mTourGuideHandlerMyBidLayout.cleanUp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Auto-bid state: the offering panels replace the offer controls and any guide on hidden
     * layouts is cleaned up. The progress comes from proxyInfo's bid and remain counts.
     */
    public void setQuickBidView(ProxyInfo proxyInfo) {
        mSecondLayout.setVisibility(VISIBLE);
        mOfferingLayout.setVisibility(VISIBLE);
        mShowOfferLayout.setVisibility(VISIBLE);
        mBidEndLayout.setVisibility(GONE);
        mMyBidLayout.setVisibility(GONE);
        hideMyBidLayoutGuide();
        mOfferLayout.setVisibility(GONE);
        hideOfferLayoutGuide();
        mSetOfferLayout.setVisibility(GONE);
        setQuickBidProgress(proxyInfo.bid_count, proxyInfo.remain_count);
    }

    /**
     * The ended state depends on is_latest: true gives a clickable go-to-next bar, false gives the
     * same bar greyed out.
     */
    public void setBidEndView(boolean is_latest) {
        if (is_latest) {
            setGoToNextView();
        } else {
            setNoLatestView();
        }
    }

    /**
     * Only the bid-end bar stays visible. The background and click handling are not reset here, so
     * a bar greyed by setNoLatestView stays grey after a later call.
     */
    public void setGoToNextView() {
        mSecondLayout.setVisibility(GONE);
        mBidEndLayout.setVisibility(VISIBLE);
        mMyBidLayout.setVisibility(GONE);
        hideMyBidLayoutGuide();
        mOfferingLayout.setVisibility(GONE);
        mShowOfferLayout.setVisibility(GONE);
        mOfferLayout.setVisibility(GONE);
        hideOfferLayoutGuide();
        mSetOfferLayout.setVisibility(GONE);
        mBidEndLabel.setText(R.string.go_to_the_next);
    }

    /**
     * This reuses the go-to-next state and then greys out and disables the end bar. The go-to-next
     * state makes mBidEndLayout visible.
     */
    public void setNoLatestView() {
        setGoToNextView();
        mBidEndLayout.setBackgroundColor(AndroidContext.getColor(R.color.flash_detail_text_gray));
        mBidEndLayout.setOnClickListener(null);
        mBidEndLayout.setClickable(false);
    }

    /**
     * Won state: the end bar and the won-bid layout are shown, the guide is pointed at the won-bid
     * layout, and the pay label shows back_bids after the server's currency symbol.
     */
    public void setGoToPayView(boolean is_pay, String back_bids) {
        mSecondLayout.setVisibility(VISIBLE);
        mBidEndLayout.setVisibility(VISIBLE);
        hideOfferLayoutGuide();
        mMyBidLayout.setVisibility(VISIBLE);
        showMyBidLayoutGuide();
        mOfferingLayout.setVisibility(GONE);
        mShowOfferLayout.setVisibility(GONE);
        mOfferLayout.setVisibility(GONE);
        hideOfferLayoutGuide();
        mSetOfferLayout.setVisibility(GONE);
        mPayCountLabel.setVisibility(VISIBLE);
        mPayOrViewLabel.setText(AndroidContext.getString(R.string.pay_now));
        mPayCountLabel.setText(AndroidContext.getFormattedString(R.string.public_unit_cny, ServerConfig.currencySymbol + back_bids));
    }

    /**
     * Used count is total minus remain. For example, total 10 and remain 4 give 6 used, a bar at 6
     * of 10, and a formatted count text.
     */
    private void setQuickBidProgress(int total, int remain) {
        int have_used = total - remain;
        String colorText = String.valueOf(have_used);
        String text = AndroidContext.getFormattedString(R.string.have_auto_bid_count, total - remain, total);
        int color = AndroidContext.getColor(R.color.flash_detail_base);
        // The colored span runs from one character before the first occurrence of the used-count
        // digits to one character after them.
        SpannableString format = SpanUtils.colorSpan(text, color, text.indexOf(colorText) - 1, text.indexOf(colorText) + colorText.length() + 1);
        mProgressLabel.setText(format);
        mOfferProgressBar.setMax(total);
        mOfferProgressBar.setProgress(total - remain);
    }

    @OnClick(R.id.mServiceImg)
    public void onServiceClick() {
    }

    @OnClick(R.id.mFavoriteRoot)
    public void onFavoriteClick() {
    }

    /**
     * Hides the activity's popups and the soft keyboard before acting, so the dialog or login
     * screen is not covered.
     */
    @OnClick(R.id.mOfferBtn)
    public void onOfferClick() {
        mActivity.hideBidPopup();
        mActivity.hideAutoBidNotice();
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            SpanUtils.hideKeyboard(mActivity, focus);
        }
        // A logged-out user goes to login with request code 3 and a callback flag; a logged-in
        // user submits the editor's count as an auto-bid.
        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("need_callback", "yes");
            mActivity.startActivityForResult(intent, 3);
        } else {
            if (!TextUtils.isEmpty(mNumView.getTextNum())) {
                // An empty count does nothing; a non-numeric one makes Integer.valueOf throw
                // NumberFormatException.
                addQuickBid(Integer.valueOf(mNumView.getTextNum()));
            }
        }
    }

    @OnClick(R.id.mMyBidLayout)
    public void onMyBidDiffClick() {
        // The guide is cleared on any tap, whether or not the user is logged in.
        hideMyBidLayoutGuide();
        if (!UserSession.isLoggedIn()) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            // Nothing happens without an order id. With one, a pending refresh is flagged before
            // the type branches, even for type "3" or an unknown type.
            if (!TextUtils.isEmpty(mActivity.getExpendInfo().order_id)) {
                mActivity.setPendingRefresh(true);

                if (TextUtils.equals(mActivity.getExpendInfo().order_type, "1")) { // 去支付订单.跳转到支付界面
                    Intent intent = new Intent(mActivity, PayOrderActivity.class);
                    intent.putExtra("PARAM_IS_GUIDE_PRODUCT", true);
                    intent.putExtra("order_id", mActivity.getExpendInfo().order_id);
                    mActivity.startActivity(intent); //PayOrderActivity
                    mActivity.finish();
                } else if (TextUtils.equals(mActivity.getExpendInfo().order_type, "2")) { // 返回拍币　
                    returnRightNow();
                } else if (TextUtils.equals(mActivity.getExpendInfo().order_type, "3")) {
                    // nothing to do for this order type
                } else if (TextUtils.equals(mActivity.getExpendInfo().order_type, "4")) {
                    Intent intent = new Intent(mActivity, PayOrderActivity.class);
                    intent.putExtra("order_id", mActivity.getExpendInfo().order_id);
                    mActivity.startActivity(intent);
                }

            }
        }
    }

    /**
     * Asks for this product's next period and opens a new guided detail screen for the first
     * result.
     */
    @OnClick(R.id.mBidEndLayout)
    public void onLatestClick() {
        mActivity.showProgressDialog();
        DealedPeriodEstimateRequest request = new DealedPeriodEstimateRequest(mActivity);
        request.setFilter(1, 0, mActivity.getProductId());
        request.setListener(new DataCallback<List<AuctionDetail>>() {

            @Override
            public void onDataSuccess(List<AuctionDetail> data) {
                mActivity.dismissProgressDialog();
                try {
                    String next_period_id = data.get(0).id;
                    Intent intent = new Intent(mActivity, FlashDetailGuideActivity.class);
                    intent.putExtra("flash_period_id", next_period_id);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    // An empty or null result throws when the first item is read, and lands here
                    // to grey out the bar.
                    setNoLatestView();
                }
            }

            @Override
            public void onDataFail(String code, String message) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, message);
            }
        });
        request.execute();
    }

    /**
     * Places one manual bid on the current detail id; on success both the bid records and the
     * expend info are refreshed.
     */
    private void onBidAction() {
        mActivity.showProgressDialog();
        UserBidRequest request = new UserBidRequest(mActivity);
        request.appendParams(mActivity.getDetailId());
        request.setListener(new DataCallback<BidRecordItem>() {

            @Override
            public void onDataSuccess(BidRecordItem data) {
                mActivity.dismissProgressDialog();
                ToastUtils.show(mActivity, R.string.bid_success);
                mActivity.refreshBidRecords();
                mActivity.refreshExpend();
            }

            @Override
            public void onDataFail(String code, String message) {
                mActivity.dismissProgressDialog();
                // Code "020003" reloads the user's balance and then opens the recharge flow for
                // one bid.
                if ("020003".equals(code)) {
                    queryBalanceAndCharge(1);

                } else if ("020001".equals(code)) {
                    new LockTipDialog(mActivity)
                            .setMessage(mActivity.getPriceInfo().lockMessage)
                            .setWhyLockAction(new OnClickListener() {
                                @Override public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                                    intent.putExtra("web_title", AndroidContext.getString(R.string.why_lock_tip));
                                    intent.putExtra("web_url", AppConstants.HtmlUrls.ABOUT_LOCK_URL);
                                    mActivity.startActivity(intent);
                                }
                            });
                } else {
                    ToastUtils.show(mActivity, message);
                }
            }
        });
        request.execute();
    }

    /**
     * Starts an auto-bid of count bids for the current detail id; on success the activity starts
     * polling for proxy progress.
     */
    private void addQuickBid(int count) {
        mActivity.showProgressDialog();
        AutoBidRequest autoBidRequest = new AutoBidRequest(mActivity);
        autoBidRequest.setBidCount(mActivity.getDetailId(), count);
        autoBidRequest.setListener(new DataCallback<ProxyInfo>() {

            @Override
            public void onDataSuccess(ProxyInfo data) {
                mActivity.dismissProgressDialog();
                mActivity.refreshBidRecords();
                mActivity.startProxyPolling();
            }

            @Override
            public void onDataFail(String code, String message) {
                mActivity.dismissProgressDialog();
                // Code "070003" goes to the recharge prompt; any other failure shows the server
                // message as a toast.
                if ("070003".equals(code)) {
                    reChargeDialog("Insufficient balance\rPlease Top Up!");
                } else {
                    ToastUtils.show(mActivity, message);
                }
            }
        });
        autoBidRequest.execute();
    }

    /**
     * Prompt whose positive button opens MainActivity on the recharge fragment and finishes this
     * screen; the cancel button does nothing.
     */
    private void reChargeDialog(String title) {
        try {
            RequestDialog mRequestDialog = new RequestDialog(mActivity);
            mRequestDialog.setTitle("Tips")
                    .setMessage(title, 1)
                    .setNegativeButton("Cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton("Recharge", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent intent = new Intent(mActivity, MainActivity.class);
                                intent.putExtra("main_type", RechargeFragment.class.getSimpleName());
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user info is saved before charge runs, because charge reads the bid balances from
     * UserSession. On failure the user gets no feedback.
     */
    private void queryBalanceAndCharge(final int bidCount) {
        UserInfoRequest request = new UserInfoRequest(mActivity);
        request.setListener(new DataCallback<LoginResult>() {

            @Override
            public void onDataSuccess(LoginResult data) {
                UserSession.saveLoginResult(data);
                charge(bidCount);
            }

            @Override
            public void onDataFail(String code, String message) {
            }
        });
        request.execute();
    }

    /**
     * Does nothing when the product detail has not loaded. The stored balances are parsed with
     * Integer.parseInt outside the try, so a missing or non-numeric value throws here.
     */
    private void charge(int bidCount) {
        if (null != mActivity.getProductDetail()) {
            int totalPrice = Integer.valueOf(mActivity.getProductDetail().bid_step) * bidCount;
            int bidNeed = totalPrice - Integer.parseInt(UserSession.getUserInfo().voucher_bids) - Integer.parseInt(UserSession.getUserInfo().real_bids);
            // Fallback amount, used as is if anything in the try block throws.
            double temp = 5;

            try {
                float money_type = Float.valueOf(UserSession.getString("money_type", "1.0"));
                // bidCount is divided as a float, then rounded up. For example, 1 bid with
                // money_type "1.0" gives ceil(1.0) = 1.
                temp = Math.ceil(bidCount / money_type);
                Logger.getInstance().error(DetailBottomViewGuide.class.getName(), "bidconut=" + bidCount + ",bidcount/5=" + Math.ceil(bidCount / money_type));

                float money_limit = Float.valueOf(UserSession.getString("money_limit_20171019", "5"));
                // A limit of zero, a negative value or NaN becomes 1, so the minimum is always
                // positive.
                if (!(money_limit > 0)) {
                    money_limit = 1;
                }

                // Raised to the minimum with a toast. With the default limit of 5, the 1 above
                // becomes 5.
                if (temp < money_limit) {
                    temp = money_limit;
                    ToastUtils.show(mActivity.getApplicationContext(), "The minimum amount is " + money_limit);
                }
            } catch (Exception e) {

            }

            Logger.getInstance().error(DetailBottomViewGuide.class.getName(), "temp=" + temp);

            // The amount is sent as a double string, for example "5.0", and the recharge screen is
            // opened with request code 1.
            PayOrderParam param = new PayOrderParam();
            param.title = mActivity.getProductDetail().title;
            param.cost = String.valueOf(temp);
            Logger.getInstance().error(DetailBottomViewGuide.class.getName(), "cost=" + temp);
            Intent intent = new Intent(mActivity, BiddingRechargeActivity.class);
            intent.putExtra("order_param", param);
            mActivity.startActivityForResult(intent, 1);
        }
    }

    private boolean canUseVoucherBids() {
        return mActivity.getProductDetail().is_voucher_bids_enable == 1;
    }

    private void serviceOnline() {
        Analytics.recordEvent("A05", "111");
        mActivity.dismissProgressDialog();
        UdeskHelper.startCustomerChat(mActivity);
    }

    private boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        boolean result = false;
        try {
            mActivity.startActivity(intent);
            result = true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
        return result;
    }

    /**
     * Cancels any running favorite animation before starting the enter or exit one, so two never
     * play at once.
     */
    private void execFavoriteAnim(boolean enter) {
        if (null != mAnimFavorite && mAnimFavorite.isRunning()) {
            mAnimFavorite.cancel();
            mAnimCancelFavorite = null;
        }

        if (null != mAnimCancelFavorite && mAnimCancelFavorite.isRunning()) {
            mAnimCancelFavorite.cancel();
            mAnimCancelFavorite = null;
        }

        if (enter) {
            mAnimFavorite = AnimatorFactory.createEnterAnimator();
            mAnimFavorite.start();
        } else {
            mAnimCancelFavorite = AnimatorFactory.createExitAnimator();
            mAnimCancelFavorite.start();
        }
    }

    /**
     * The star is checked before the request runs and is not reset if it fails. Both failure
     * callbacks only dismiss the progress dialog.
     */
    private void favorite() {
        setFavoriteView(true);
        mActivity.showProgressDialog();

        CollectAddRequest collectAddRequest = new CollectAddRequest(mActivity);
        collectAddRequest.appendParams(mActivity.getProductId());
        collectAddRequest.setListener(new DataCallback<SuccessResult>() {

            @Override
            public void onDataSuccess(SuccessResult data) {
                mActivity.dismissProgressDialog();
                mActivity.refreshData();
                // Other screens hear about the change through EventBus after the activity has
                // refreshed its data.
                EventBus.getDefault().post(new FavoriteChangedEvent(mActivity.getDetailId()));
            }

            @Override
            public void onDataFail(String code, String message) {
                mActivity.dismissProgressDialog();
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                super.onNetworkFail(error);
                mActivity.dismissProgressDialog();
            }
        });
        collectAddRequest.execute();
    }

    /**
     * Same optimistic update as favorite, but without a progress dialog, and a failure is ignored
     * silently.
     */
    private void cancelFavorite() {
        setFavoriteView(false);

        CollectCancelRequest collectCancelRequest = new CollectCancelRequest(mActivity);
        collectCancelRequest.appendParams(mActivity.getProductId());
        collectCancelRequest.setListener(new DataCallback<SuccessResult>() {

            @Override
            public void onDataSuccess(SuccessResult data) {
                mActivity.refreshData();
                EventBus.getDefault().post(new FavoriteChangedEvent(mActivity.getDetailId()));
            }

            @Override
            public void onDataFail(String code, String message) {
            }
        });
        collectCancelRequest.execute();
    }

    /**
     * Return rate defaults to "30" percent when none is stored, and used real bids default to 0
     * when empty.
     */
    private void returnRightNow() {
        String percent = UserSession.getString("bid_return_percent");
        if (TextUtils.isEmpty(percent)) {
            percent = "30";
        }

        String real_bids = mActivity.getExpendInfo().used_real_bids;
        int used = Integer.parseInt(TextUtils.isEmpty(real_bids) ? "0" : real_bids);
        // The product is computed in int and divided as a float, then truncated. For example, 30
        // percent of 25 bids is 750 / 100f = 7.5, giving 7.
        int returnCount = (int) (Integer.parseInt(percent) * used / 100f);
        String content = AndroidContext.getFormattedString(R.string.return_desc, returnCount);
        int color = AndroidContext.getColor(R.color.flash_detail_base);
        // Only the first occurrence of the return count's digits in the message is colored.
        SpannableString format = SpanUtils.colorSpan(content, color,
                content.indexOf(String.valueOf(returnCount)),
                content.indexOf(String.valueOf(returnCount)) + String.valueOf(returnCount).length());

        RequestDialog bidDetailDialog = new RequestDialog(mActivity)
                .setMessage(format)
                .setNegativeButton(AndroidContext.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        returnBids();
                    }
                });
    }

    /**
     * Sends the current order id for return. On success the activity refreshes and a
     * CartRefreshEvent is posted; on failure the server's reason is shown.
     */
    private void returnBids() {
        mActivity.showProgressDialog();
        BidOrderReturn request = new BidOrderReturn(mActivity);
        request.appendParams(mActivity.getExpendInfo().order_id);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                ToastUtils.show(mActivity, "返回拍币成功");
                mActivity.dismissProgressDialog();
                mActivity.refreshData();
                EventBus.getDefault().post(new CartRefreshEvent());
            }

            @Override public void onDataFail(String code, String why) {
                ToastUtils.show(mActivity, why);
                mActivity.dismissProgressDialog();
            }
        });
        request.execute();
    }

    private void initView() {
        // Inflates the layout into this view and binds fields and click handlers. Setters called
        // before this would hit null views.
        ButterKnife.bind(this, View.inflate(mActivity, R.layout.view_detail_bottom, this));
        // The star is made non-clickable so taps reach the mFavoriteRoot handler instead.
        mFavoriteImg.setClickable(false);
    }
}
