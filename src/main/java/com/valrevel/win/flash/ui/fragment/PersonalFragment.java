/*
 * Builds the user's account page: balances, bid-order counts, message badges and a set of
 * shortcuts that each open another screen. When the page becomes visible
 * (setUserVisibleHint(true), or onResume before the lazy load), initRightMsgAction starts a batch
 * of independent asynchronous requests. Each request's callback writes straight into the bound
 * views and, for some, into UserSession. Callbacks share stored values rather than fields: the
 * return-all switch saved under "is_return_all" is later read by updateUserInfoView to choose the
 * cash or integration panel. EventBus events for login, user-info refresh, tag update and message
 * refresh re-run single queries on the main thread.
 */
package com.valrevel.win.flash.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.base.BaseLazyFragment;
import com.valrevel.win.flash.biz.ss.ShareConstant;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.AddressActivity;
import com.valrevel.win.flash.ui.activity.BalanceActivity;
import com.valrevel.win.flash.ui.activity.CoinsIntegralActivity;
import com.valrevel.win.flash.ui.activity.FocusProductActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.MyBidsActivity;
import com.valrevel.win.flash.ui.activity.MyBuyCoinActivity;
import com.valrevel.win.flash.ui.activity.NotificationActivity;
import com.valrevel.win.flash.ui.activity.PersonalInfoActivity;
import com.valrevel.win.flash.ui.activity.PointActivity;
import com.valrevel.win.flash.ui.activity.RewardActivity;
import com.valrevel.win.flash.ui.activity.SettingActivity;
import com.valrevel.win.flash.ui.activity.SuggestionActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.ui.activity.WithdrawActivity;
import com.valrevel.win.flash.widget.custom.BadgeView;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.ItemIconView;
import com.valrevel.win.flash.widget.custom.RowIconView;
import com.valrevel.win.flash.widget.custom.ShareDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityItemInfo;
import unnamed.AndroidContext;
import unnamed.Analytics;
import unnamed.BidListStatisticRequest;
import unnamed.BidOrderCount;
import unnamed.BidOrderCountRequest;
import unnamed.ChargeActivityInfo;
import unnamed.ChargeOrderActivity;
import unnamed.ClassifySummaryRequest;
import unnamed.ConfigDetail;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlobalVariableRequest;
import unnamed.ImageLoader;
import unnamed.ImageUrls;
import unnamed.JsonUtils;
import unnamed.LoginEvent;
import unnamed.LoginResult;
import unnamed.Logger;
import unnamed.MessageCount;
import unnamed.MessageRefreshEvent;
import unnamed.PayConfig;
import unnamed.QqGroupInfo;
import unnamed.QqGroupRequest;
import unnamed.RefreshUserInfoEvent;
import unnamed.ReturnAllFlag;
import unnamed.ServerConfig;
import unnamed.ShareHelper;
import unnamed.ShowCountInfo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TagUpdateEvent;
import unnamed.ToastUtils;
import unnamed.UdeskHelper;
import unnamed.UserInfoRequest;
import unnamed.UserSession;
import unnamed.WithdrawDetail;
import unnamed.WithdrawDetailRequest;

/**
 * 个人 fragment
 */
public class PersonalFragment extends BaseLazyFragment {
    private static final String TAG = PersonalFragment.class.getName();
    /**
     * Header message badge, driven only by the "message_num" value that updateMessageNum reads
     * from UserSession.
     */
    @BindView(R.id.mMsgView)
    BadgeView mMsgView;

    /**
     * Written by updateUserInfoView, always prefixed with ServerConfig.currencySymbol, and "0" is
     * the fallback for any non-positive or unparsable amount.
     */
    @BindView(R.id.mCashLabel)
    TextView mCashLabel;
    @BindView(R.id.mCoinLabel)
    TextView mCoinLabel;
    /**
     * Shows the sum of real and voucher bids computed in updateUserInfoView, not a value taken
     * directly from the server.
     */
    @BindView(R.id.mCoinsLabel)
    TextView mCoinsLabel;
    @BindView(R.id.mPresentLabel)
    TextView mPresentLabel;
    @BindView(R.id.mBuyCoinLabel)
    TextView mBuyCoinLabel;
    @BindView(R.id.mPointLabel)
    TextView mPointLabel;
    /**
     * Shown only when the return-all switch is "1", together with mCashView.
     */
    @BindView(R.id.mWithdrawView)
    RowIconView mWithdrawView;
    @BindView(R.id.mItemBidingView)
    ItemIconView mItemBidingView;
    @BindView(R.id.mItemBidedView)
    ItemIconView mItemBidedView;
    @BindView(R.id.mNicknameLabel)
    TextView mNicknameLabel;
    @BindView(R.id.mItemNotBidedView)
    ItemIconView mItemNotBidedView;
    @BindView(R.id.mItemForPayView)
    ItemIconView mItemForPayView;
    @BindView(R.id.mUserIDLabel)
    TextView mUserIDLabel;
    @BindView(R.id.mRechargeAction)
    Button mRechargeAction;
    /**
     * mIntegrationView and mCashView are kept mutually exclusive: one is VISIBLE whenever the
     * other is GONE.
     */
    @BindView(R.id.mIntegrationView)
    LinearLayout mIntegrationView;
    @BindView(R.id.mCashView)
    LinearLayout mCashView;
    @BindView(R.id.mMyBidsView)
    RowIconView mMyBidsView;
    @BindView(R.id.mCoinsIntegralView)
    RelativeLayout mCoinsIntegralView;
    @BindView(R.id.mFastJoinQQGroup)
    RowIconView mFastJoinQQGroup;
    @BindView(R.id.mIntegrationLabel)
    TextView mIntegrationLabel;
    @BindView(R.id.mAvatarImg)
    CircleImageView mAvatarImg;
    @BindView(R.id.mMsgCenter)
    RowIconView mMsgCenter;

    /**
     * Reward banner; initHeaderTitle hides it when there is no activity and shows it only for an
     * http-style activity URL.
     */
    @BindView(R.id.get_reward_now_area)
    View get_reward_now_area;

    /**
     * Share in progress, kept so onDestroy can close its dialog if the fragment goes away
     * mid-share.
     */
    private ShareHelper mCurrentRequest;
    /**
     * Recreated on every share tap; the platform listener closes this instance before sharing.
     */
    private ShareDialog mShareDialog;
    /**
     * Looked up inside mMyBidsView in initView, so it stays null if that row is not bound;
     * callbacks check for null before using it.
     */
    private BadgeView mBidCountBadge;
    private ImageView mMsgArrowImg;
    private ImageView mBidArrowImg;
    /**
     * Message-count badge inside the mMsgCenter row; like mBidCountBadge it starts hidden and is
     * only revealed by a positive count.
     */
    private BadgeView mMsgBadge;

    @Override
    protected int initViewId() {
        return R.layout.fragment_personal;
    }

    /**
     * Runs only for a logged-in user and looks at just the first entry of activity_info; all
     * outcomes are handled in the callback, and failures are only logged.
     */
    private void initHeaderTitle(){
        if (UserSession.isLoggedIn()) {
            ChargeOrderActivity queryActivity = new ChargeOrderActivity(App.getAppContext());
            queryActivity.setListener(new DataCallback<ChargeActivityInfo>() {
                @Override
                public void onDataSuccess(final ChargeActivityInfo data) {
                    try {
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "---queryRewardActivity---onDataSuccess--" + data.toString());
                        if (data != null) {
                            // An absent or empty activity list hides the banner entirely.
                            if (data.activity_info == null || data.activity_info.size() <= 0) {
                                // 隐藏这条消息
                                get_reward_now_area.setVisibility(View.GONE);
                            } else {
                                final ActivityItemInfo active = data.activity_info.get(0);
                                final String activityUrl = active.activity_url;
                                final int activityId = active.activity_id;
                                // With an empty URL the method returns without touching
                                // visibility, so the banner keeps whatever state it had before.
                                if (TextUtils.isEmpty(activityUrl)) {
                                    return;
                                }

                                // Only URLs starting with "http" show the banner; any other scheme
                                // leaves the banner in its current state and attaches no listener.
                                if (activityUrl.startsWith("http")) {
                                    get_reward_now_area.setVisibility(View.VISIBLE);
                                    // The launch happens inside onTouch, and returning false
                                    // leaves the touch unconsumed for the view's own handling.
                                    get_reward_now_area.setOnTouchListener(new View.OnTouchListener() {

                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            try {
                                                Intent intent = new Intent(context, RewardActivity.class);
                                                // The activity URL and id travel to RewardActivity
                                                // as extras under these two keys.
                                                intent.putExtra("usercharge_activity_url", activityUrl);
                                                intent.putExtra("usercharge_activity_id", activityId);
                                                getActivity().startActivity(intent);
                                            } catch (Exception email) {
                                                email.printStackTrace();
                                            }
                                            return false;
                                        }
                                    });
                                }
                            }
                        }

                    } catch (Exception email) {
                        email.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "---queryRewardActivity---onDataFail--" + errorMsg);
                }
            });
            queryActivity.execute();
        }
    }

    /**
     * Both badge rows start with the arrow visible and the badge hidden; queryBidCount and
     * queryMsgCount swap them only when a positive count arrives.
     */
    @Override
    protected void initView(View view) {
        initProgressBar();

        try {
            if (mMyBidsView != null) {
                mBidCountBadge = (BadgeView) mMyBidsView.findViewById(R.id.mBidlistShow);
                mBidArrowImg = (ImageView) mMyBidsView.findViewById(R.id.mArrowImg);

                // The inner try keeps a missing arrow or badge in the bids row from stopping the
                // message-row setup below it.
                try {
                    mBidArrowImg.setVisibility(View.VISIBLE);
                    mBidCountBadge.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mMsgCenter != null) {
                mMsgBadge = (BadgeView) mMsgCenter.findViewById(R.id.mMsgShow);
                mMsgArrowImg = (ImageView) mMsgCenter.findViewById(R.id.mArrowImg);

                try {
                    mMsgArrowImg.setVisibility(View.VISIBLE);
                    mMsgBadge.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initProgressBar() {

    }

    @Override
    protected void process() {

    }

    /**
     * isVisibleToUser and isLoaded come from the base class; data is refreshed on resume only
     * while the page is visible and the lazy load has not yet run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser && !isLoaded) {
            initRightMsgAction();
        }
    }

    /**
     * Closes any dialog still held by a pending share so it is not left attached to a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCurrentRequest != null) {
            mCurrentRequest.dismissDialog();
        }
    }

    /**
     * Every switch to visible triggers a full refresh, so returning to this tab always re-queries
     * the server.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initRightMsgAction();
        }
    }

    /**
     * Fires all page queries in one pass. A single try covers them, so an exception thrown while
     * starting one query skips every query after it. Posting RefreshUserInfoEvent reaches every
     * subscriber, including refreshUserInfo in this fragment when it is registered.
     */
    private void initRightMsgAction() {
        try {
            queryReturnAllSwitch();
            EventBus.getDefault().post(new RefreshUserInfoEvent());
            Analytics.trackPage("A04");
            queryUserInfo();
            queryTagCounts();
            querySystemSetting();
            queryBidCount();
            queryMsgCount();
            initHeaderTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-out users go to LoginActivity instead, with the notification screen's simple class
     * name passed as "entrance_activity". Exceptions from starting either activity are swallowed.
     */
    private void openNotifications() {
        try {
            if (UserSession.isLoggedIn()) {
                context.startActivity(new Intent(context, NotificationActivity.class));
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("entrance_activity", NotificationActivity.class.getSimpleName());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header message icon and the mMsgCenter row both route through openNotifications, so they
     * behave identically.
     */
    @OnClick(R.id.mMessageLayer)
    void messageAction() {
        openNotifications();
    }

    @OnClick(R.id.mSetting)
    void settingAction() {
        Analytics.trackEvent("A04", "142");
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @OnClick(R.id.mNicknameLabel)
    void personalInfoAction() {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @OnClick(R.id.mRowCoin)
    void coinAction() {
        Intent intent = new Intent(context, BalanceActivity.class);
        context.startActivity(intent);
    }

    /**
     * The present row opens the same BalanceActivity screen as the coin row.
     */
    @OnClick(R.id.mRowPresent)
    void presentAction() {
        coinAction();
    }

    @OnClick(R.id.mRowBuyCoin)
    void buyCoinAction() {
        Intent intent = new Intent(context, MyBuyCoinActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.mRowPoint)
    void pointAction() {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    /**
     * Assumes the host activity is MainActivity and switches it to tab index 3; under any other
     * host the cast fails and the exception is only printed.
     */
    @OnClick(R.id.mRechargeAction)
    void rechargeAction() {
        Analytics.trackEvent("A04", "133");

        try {
            ((MainActivity) getActivity()).selectTab(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the item views below, this layer opens MyBidsActivity without a "my_bids_type" extra.
     */
    @OnClick(R.id.mItemBidingLayer)
    void myBidsAction() {
        context.startActivity(new Intent(context, MyBidsActivity.class));
    }

    @OnClick(R.id.mWithdrawView)
    void mWithdrawAction() {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @OnClick(R.id.mCoinsIntegralView)
    void gotoCoinsIntegralActivity() {
        context.startActivity(new Intent(context, CoinsIntegralActivity.class));
    }

    @OnClick(R.id.mItemBidingView)
    void itemBidingAction() {
        Intent intent = new Intent(context, MyBidsActivity.class);
        // my_bids_type is the tab of MyBidsActivity: "0" all bids from the biding item, "2" won,
        // "4" not won, "1" for pay.
        intent.putExtra("my_bids_type", "0");
        context.startActivity(intent);
    }

    @OnClick(R.id.mItemBidedView)
    void itemBidedAction() {
        Intent intent = new Intent(context, MyBidsActivity.class);
        intent.putExtra("my_bids_type", "2");
        context.startActivity(intent);
    }

    @OnClick(R.id.mItemNotBidedView)
    void itemNotBidedAction() {
        Intent intent = new Intent(context, MyBidsActivity.class);
        intent.putExtra("my_bids_type", "4");
        context.startActivity(intent);
    }

    @OnClick(R.id.mItemForPayView)
    void itemForPayAction() {
        Intent intent = new Intent(context, MyBidsActivity.class);
        intent.putExtra("my_bids_type", "1");
        context.startActivity(intent);
    }

    /**
     * Opens the same won-bids tab ("2") as itemBidedAction.
     */
    @OnClick(R.id.mRowMyBids)
    void itemBindGoods() {
        Intent intent = new Intent(context, MyBidsActivity.class);
        intent.putExtra("my_bids_type", "2");
        context.startActivity(intent);
    }

    /**
     * Fetches a group key from the server, then tries to open the group through an external link
     * built from that key.
     */
    @OnClick(R.id.mFastJoinQQGroup)
    void fastJoinQQGroup() {
        Analytics.trackEvent("A04", "105");

        QqGroupRequest groupRequest = new QqGroupRequest(context);
        groupRequest.setListener(new DataCallback<QqGroupInfo>() {
            @Override
            public void onDataSuccess(QqGroupInfo data) {
                handleQqGroup(data);
            }

            private void handleQqGroup(QqGroupInfo data) {
                // The key may hold several comma-separated values; only the first is used, e.g.
                // "a,b" uses "a". An empty key shows a toast instead of opening anything.
                String targetKey = data.key;

                if (TextUtils.isEmpty(targetKey)) {
                    ToastUtils.showRes(context, R.string.no_valid_qq_group);
                } else {
                    String[] appNames = targetKey.split(",");
                    String appKey = appNames[0];
                    // A false result means no installed app could handle the link, so the user is
                    // told to install or update the app.
                    boolean isSucess = openQqGroup(appKey);
                    if (!isSucess) {
                        ToastUtils.showRes(context, R.string.need_install_or_update_qq);
                    }
                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                ToastUtils.showText(context, errorMsg);
            }

            @Override
            public void onNetworkFail(VolleyError e) {
                super.onNetworkFail(e);
            }
        });
        groupRequest.execute();
    }

    /**
     * The dialog is shown before its listener is set; choosing a platform closes it and starts the
     * share.
     */
    @OnClick(R.id.mShareApp)
    void openShareAppView() {
        Analytics.trackEvent("A04", "141");

        mShareDialog = new ShareDialog(context);
        mShareDialog.hideTipsView().show();
        mShareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(ShareConstant.SharePlatform platform) {
                mShareDialog.dismiss();
                // The app's download page is what is shared, so it also names the share to the server.
                mCurrentRequest = new ShareHelper((BaseActivity) getActivity(), platform, ServerConfig.linkUrl,
                        ShareConstant.OrderType.App_Share, AndroidContext.getString(R.string.easy_win), "");
                // Kept in mCurrentRequest so the share's dialog can be dismissed from onDestroy.
                mCurrentRequest.share();
            }
        });
    }

    @OnClick(R.id.mFocusProductLayer)
    void focusProductAction() {
        Analytics.trackEvent("A04", "137");

        startActivity(new Intent(context, FocusProductActivity.class));
    }

    @OnClick(R.id.mMyAddress)
    void myAddress() {
        context.startActivity(new Intent(context, AddressActivity.class));
    }

    @OnClick(R.id.mHelp)
    void mHelp() {
        // Reuses the generic web screen, passing the FAQ title and ServerConfig.introductionUrl as
        // extras.
        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("web_title", AndroidContext.getString(R.string.faq));
        webIntent.putExtra("web_url", ServerConfig.introductionUrl);
        startActivity(webIntent);
    }

    @OnClick(R.id.mMsgCenter)
    void message() {
        openNotifications();
    }

    /**
     * Any progress dialog this fragment shows is dismissed before the chat screen is opened.
     */
    @OnClick(R.id.mUdeskOnline)
    void serviceOnline() {
        Analytics.trackEvent("A04", "111");

        dismissProgressDialog();

        UdeskHelper.startCustomerChat(context);
    }

    @OnClick(R.id.mSuggestion)
    void suggestionAction() {
        Analytics.trackEvent("A04", "139");
        startActivity(new Intent(context, SuggestionActivity.class));
    }

    /**
     * After a login, reloads the profile so the header and balances reflect the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(LoginEvent event) {
        queryUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(RefreshUserInfoEvent event) {
        queryUserInfo();
    }

    /**
     * Skipped when logged out. On success the result is saved to UserSession first and then
     * rendered; a failure leaves every label showing its previous values.
     */
    private void queryUserInfo() {
        if (UserSession.isLoggedIn()) {
            final UserInfoRequest userRequest = new UserInfoRequest(context);
            userRequest.setListener(new DataCallback<LoginResult>() {
                @Override
                public void onDataSuccess(LoginResult data) {
                    handleLoginResult(data);
                }

                private void handleLoginResult(LoginResult data) {
                    UserSession.saveUser(data);

                    updateUserInfoView(data);
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                }
            });
            userRequest.execute();
        }
    }

    /**
     * Re-counts bid orders whenever a TagUpdateEvent is posted anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTag(TagUpdateEvent event) {
        queryTagCounts();
    }

    /**
     * Unlike the other queries, a failure here surfaces the server's error message as a toast.
     */
    private void queryTagCounts() {
        if (UserSession.isLoggedIn()) {
            BidOrderCountRequest countRequest = new BidOrderCountRequest(context);
            countRequest.setListener(new DataCallback<BidOrderCount>() {
                @Override
                public void onDataSuccess(BidOrderCount data) {
                    handleBidCount(data);
                }

                private void handleBidCount(BidOrderCount data) {
                    updateTagView(data);
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                    ToastUtils.showText(context, errorMsg);
                }
            });

            countRequest.execute();
        }
    }

    /**
     * Only reveals the badge, and never sets its text: a positive total_count hides the arrow and
     * shows the badge. A later zero count leaves both as they are.
     */
    private void queryBidCount() {
        if (UserSession.isLoggedIn()) {
            Logger.getInstance().debug("linux", "----queryBidlistShow----");

            BidListStatisticRequest req = new BidListStatisticRequest(context);
            req.setListener(new DataCallback<ShowCountInfo>() {
                @Override
                public void onDataSuccess(ShowCountInfo data) {
                    handleShowCount(data);
                }

                private void handleShowCount(ShowCountInfo data) {
                    if (data != null) {
                        try {
                            Logger.getInstance().debug("linux", "----queryBidlistShow----" + data.total_count);
                            if (data.total_count > 0 && mBidCountBadge != null) {
                                try {
                                    mBidArrowImg.setVisibility(View.GONE);
                                    mBidCountBadge.setVisibility(View.VISIBLE);
                                } catch (Exception email) {
                                    email.printStackTrace();
                                }
                            }
                        } catch (Exception email) {
                            email.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                }
            });
            req.execute();
        }
    }

    private void queryWithdrawDetail() {
        Logger.getInstance().debug("linux", "----withdrawDetail----");

        if (!UserSession.isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            WithdrawDetailRequest withdrawDetailRequest = new WithdrawDetailRequest(App.getAppContext());
            withdrawDetailRequest.setListener(new DataCallback<WithdrawDetail>() {
                @Override
                public void onDataSuccess(WithdrawDetail data) {
                    handleWithdrawDetail(data);
                }

                private void handleWithdrawDetail(WithdrawDetail data) {
                    Logger.getInstance().debug("linux", "----withdrawDetail----onDataSuccess");

                    if (data.total_amount > 0) {
                        mCashLabel.setText(ServerConfig.currencySymbol + String.valueOf(data.total_amount));
                    } else {
                        mCashLabel.setText(ServerConfig.currencySymbol + "0");
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                    mCashLabel.setText(ServerConfig.currencySymbol + "0");
                    Logger.getInstance().debug("linux", "----withdrawDetail----onDataFail--errorCode-" + errorCode);
                }
            });
            withdrawDetailRequest.execute();
        }
    }

    /**
     * Any value other than "1", including null, is stored as "0" and selects the integration
     * panel. "1" stores "1" and selects the cash and withdraw views instead. The stored value is
     * what updateUserInfoView reads later, so the panel that ends up visible depends on which
     * response arrives last.
     */
    private void queryReturnAllSwitch() {
        if (UserSession.isLoggedIn()) {
            GlobalVariableRequest req = new GlobalVariableRequest(context);
            req.setListener(new DataCallback<ReturnAllFlag>() {
                @Override
                public void onDataSuccess(ReturnAllFlag data) {
                    handleReturnAllFlag(data);
                }

                private void handleReturnAllFlag(ReturnAllFlag data) {
                    if (data != null) {
                        try {
                            Logger.getInstance().debug("linux", "----entity.IS_RETURN_ALL----" + data.IS_RETURN_ALL);
                            if ("1".equals(data.IS_RETURN_ALL)) {
                                UserSession.putString("is_return_all", "1");
                                mWithdrawView.setVisibility(View.VISIBLE);
                                mCashView.setVisibility(View.VISIBLE);
                                mIntegrationView.setVisibility(View.GONE);
                            } else {
                                UserSession.putString("is_return_all", "0");
                                mWithdrawView.setVisibility(View.GONE);
                                mCashView.setVisibility(View.GONE);
                                mIntegrationView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception email) {
                            email.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                }
            });
            req.execute();
        }

    }

    /**
     * A positive count hides the arrow, shows the badge and sets its text capped at two digits: 42
     * shows "42", and 150 shows "99+". A zero count leaves the initial state as it is.
     */
    private void queryMsgCount() {
        if (UserSession.isLoggedIn()) {
            ClassifySummaryRequest classifySummaryRequest = new ClassifySummaryRequest(context);
            classifySummaryRequest.setListener(new DataCallback<MessageCount>() {
                @Override
                public void onDataSuccess(MessageCount data) {
                    handleMessageCount(data);
                }

                private void handleMessageCount(MessageCount data) {
                    try {
                        if (data != null) {
                            Logger.getInstance().debug("linux", "----queryMsgCount----" + data.count);
                            if (data.count > 0 && mMsgBadge != null) {
                                try {
                                    mMsgArrowImg.setVisibility(View.GONE);
                                    mMsgBadge.setVisibility(View.VISIBLE);
                                    mMsgBadge.setText(data.count >= 100 ? "99+" : String.valueOf(data.count));
                                } catch (Exception email) {
                                    email.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception email) {
                        email.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String errorCode, String errorMsg) {
                }
            });
            classifySummaryRequest.execute();
        }
    }

    /**
     * Runs whether or not the user is logged in, and persists config values for other screens
     * through UserSession.
     */
    private void querySystemSetting() {
        ConfigDetail configDetail = new ConfigDetail(context);
        configDetail.setListener(new DataCallback<PayConfig>() {
            @Override
            public void onDataSuccess(PayConfig data) {
                handlePayConfig(data);
            }

            private void handlePayConfig(PayConfig data) {
                // The whole config is stored as JSON before any field is parsed, so it is saved
                // even if the parsing below fails.
                UserSession.putString("system_setting", JsonUtils.toJson(data));

                //存入一个key::value值
                try {
                    // The inner catch handles only NumberFormatException, so a non-numeric
                    // money_xchange such as "abc" still lets the limit step run. "6.5" is stored
                    // as money_type, while "0" is skipped. A null money_xchange throws from
                    // Double.valueOf instead and lands in the outer catch, which also skips the
                    // limit step.
                    try {
                        String moneyXchangeString = data.money_xchange;
                        if(Double.valueOf(moneyXchangeString) > 0){
                            UserSession.putString("money_type", "" + moneyXchangeString);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Reads only the first switch_pay entry; an empty or null list throws and is
                    // caught below. A positive limit is stored as its float text, e.g. 20f becomes
                    // "20.0".
                    float moneyLimit = data.switch_pay.get(0).limit;
                    if(moneyLimit > 0){
                        UserSession.putString("money_limit_20171019", "" + moneyLimit);
                    }
                } catch (Exception email) {
                    email.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
            }
        });
        configDetail.execute();
    }

    /**
     * Zero counts are passed to showTag as -1, while nonzero counts pass through unchanged:
     * ongoing 3 passes 3, and ongoing 0 passes -1. not_got is reduced to a tip flag that is true
     * only when it is above zero.
     */
    private void updateTagView(BidOrderCount data) {
        if (data != null) {
            mItemBidingView.showTag(data.ongoing == 0 ? -1 : data.ongoing);
            mItemBidedView.showTag(data.got == 0 ? -1 : data.got);
            mItemNotBidedView.showTip(data.not_got > 0);
            mItemForPayView.showTag(data.pay_pendding == 0 ? -1 : data.pay_pendding);
        }
    }

    /**
     * Renders the profile and the two derived values: the coin total and the cash label. Only
     * Resources.NotFoundException is caught at this level, which covers the user_id string lookup.
     */
    private void updateUserInfoView(LoginResult data) {
        if (data != null) {
            try {
                ImageLoader.loadImageWithErrorHandling(context, ImageUrls.getFullUrl(data.avatar), mAvatarImg, R.drawable.default_avatar, R.drawable.default_avatar);
                mNicknameLabel.setText(data.nickname);
                mUserIDLabel.setText(context.getResources().getString(R.string.user_id, data.id));
                String realBidsString = data.real_bids;
                mCoinLabel.setText(realBidsString);
                String voucherBidsString = data.voucher_bids;
                mPresentLabel.setText(voucherBidsString);
                String shopbidsString = data.shop_bids;
                mBuyCoinLabel.setText(shopbidsString);
                String integratioString = data.integration;
                mPointLabel.setText(integratioString);

                // Adds the real bids first, so a bad second value keeps the partial sum. Real "12"
                // plus voucher "5" gives 17; real "12" with voucher "x" throws after the first add
                // and leaves 12; a bad real value leaves 0.
                int total = 0;
                try {
                    if (!TextUtils.isEmpty(realBidsString)) {
                        total = total + Integer.valueOf(realBidsString);
                    }
                    if (!TextUtils.isEmpty(voucherBidsString)) {
                        total = total + Integer.valueOf(voucherBidsString);
                    }
                } catch (Exception email) {
                    email.printStackTrace();
                }

                mCoinsLabel.setText(total + "");
                mIntegrationLabel.setText(data.integration);

                // Reads the switch stored by queryReturnAllSwitch. With "1" the cash label shows
                // integration as money: "30" becomes the currency symbol followed by "30". Zero,
                // negative or non-integer text such as "2.5" shows the symbol followed by "0".
                if ("1".equals(UserSession.getString("is_return_all"))) {
                    mCashView.setVisibility(View.VISIBLE);
                    mIntegrationView.setVisibility(View.GONE);
                    try {
                        int integration = Integer.valueOf(data.integration);
                        if (integration > 0) {
                            mCashLabel.setText(ServerConfig.currencySymbol + data.integration);
                        } else {
                            mCashLabel.setText(ServerConfig.currencySymbol + "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCashLabel.setText(ServerConfig.currencySymbol + "0");
                    }
                } else {
                    mIntegrationView.setVisibility(View.VISIBLE);
                    mCashView.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException exception) {
                exception.printStackTrace();
            }
        }
    }

    // Opens QQ's join-group page for the given key; false when QQ can't handle the link
    private boolean openQqGroup(String key) {
        // The key is appended to a fixed link. startActivity throws when no installed app handles
        // that URI, which turns into a false result here.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        boolean isSuccess = false;
        try {
            startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Hidden for counts below 1; when visible, the text is capped so 100 or more reads "99+".
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageNum(MessageRefreshEvent event) {
        int msgNum = UserSession.getInt("message_num", 0);

        mMsgView.setVisibility(msgNum < 1 ? View.GONE : View.VISIBLE);
        mMsgView.setBadgeBackgroundColor(-1);
        mMsgView.setTextColor(AndroidContext.getColor(R.color.flash_yellow));
        mMsgView.setText(msgNum >= 100 ? "99+" : String.valueOf(msgNum));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
