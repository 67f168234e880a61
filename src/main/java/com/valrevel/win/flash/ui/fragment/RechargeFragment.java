/*
 * Drives the top-up screen: it loads cached and fresh payment settings, the amount ladders and the
 * user's coin balance, lets the user pick an amount and a payment channel, then submits a charge
 * order and hands it to the flow matching the chosen platform. Results return along several paths
 * (order-result queries with retries, event bus events, onActivityResult and the IpaynowPlugin
 * callback), and the successful ones all reach showRechargeResult, which re-reads the balance and
 * builds a result dialog. The inner PayState carries the balance before and after a payment
 * between submitRecharge, initHeaderTitle, showRechargeResult and animateBalance, so the shown
 * coin count can rise. Flags kept in UserSession link this screen to other screens across resumes,
 * such as a pending ipay order that onResume checks.
 */
package com.valrevel.win.flash.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.kochava.base.Tracker;
import com.mol.payment.PaymentListener;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseFragment;
import com.valrevel.win.flash.net.volley.VolleyError;
import com.valrevel.win.flash.ui.activity.FlashDetailGuideActivity;
import com.valrevel.win.flash.ui.activity.IPayLinksInfoActivity;
import com.valrevel.win.flash.ui.activity.LoginActivity;
import com.valrevel.win.flash.ui.activity.MainActivity;
import com.valrevel.win.flash.ui.activity.RewardActivity;
import com.valrevel.win.flash.ui.activity.SampleActivity;
import com.valrevel.win.flash.ui.activity.StripePaymentActivity;
import com.valrevel.win.flash.ui.activity.WebViewActivity;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.RiseNumberTextView;
import com.valrevel.win.flash.widget.custom.SelectAmountHorizontalScrollView;
import com.valrevel.win.flash.widget.custom.SelectAmountHorizontalScrollViewAdapter;
import com.valrevel.win.flash.widget.custom.ServiceView;
import com.valrevel.win.flash.widget.dialog.ActionSheetDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog2;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServerConfig;
import unnamed.PayHelper;
import unnamed.NumberDesc;
import unnamed.PaymentChannel;
import unnamed.BalanceInfo;
import unnamed.RechargeLadderItem;
import unnamed.ChargeOrderResult;
import unnamed.ChargeActivityInfo;
import unnamed.ChargeActivityItem;
import unnamed.PayConfig;
import unnamed.AlipayResultEvent;
import unnamed.WftCallbackEvent;
import unnamed.RechargeResultEvent;
import unnamed.StripeResultEvent;
import unnamed.DataCallback;
import unnamed.FeedbackDescListRequest;
import unnamed.ChargeFeedbackRequest;
import unnamed.BalanceRequest;
import unnamed.RechargeLadderListRequest;
import unnamed.OrderResultRequest;
import unnamed.ChargeOrderActivity;
import unnamed.ConfigDetail;
import unnamed.ChargeOrderSubmit;
import unnamed.MolpayPaymentHelper;
import unnamed.SpanUtils;
import unnamed.JsonUtils;
import unnamed.BigDecimalUtils;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import unnamed.ActivityTracker;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 充值
 */
public class RechargeFragment extends BaseFragment implements ReceivePayResult {

    @BindView(R.id.mRightAction)
    View mRightAction;
    @BindView(R.id.mScrollLayout)
    ScrollView mScrollLayout;
    @BindView(R.id.mSelectAmountHorizontalScrollView)
    SelectAmountHorizontalScrollView mSelectAmountHorizontalScrollView;
    @BindView(R.id.mPayTypeView)
    PayTypeView mPayTypeView;
    @BindView(R.id.mProtocolView)
    ProtocolView mProtocolView;
    @BindView(R.id.mServiceView)
    ServiceView mServiceView;
    @BindView(R.id.tv_balance)
    RiseNumberTextView tv_balance;
    @BindView(R.id.direct_top_up_tips)
    View direct_top_up_tips;
    @BindView(R.id.real_pay_number)
    TextView real_pay_number;

    /**
     * Request code shared by the event forwarders, onActivityResult and onIpaynowTransResult, so
     * intents forwarded from events pass the requestCode check in onActivityResult.
     */
    private static int REQUEST_CODE = 1010;
    /**
     * Created in process; every event and purchase log below goes through it, so it must exist
     * before any payment result arrives.
     */
    private AppEventsLogger eventLogger;

    /**
     * Attempt counter for queryRechargeResult; it also decides whether that query shows and
     * dismisses the progress dialog, which only happens while it is 0.
     */
    private int retryCount = 0;
    /**
     * Attempt counter for queryMolpayResult; each molpay callback resets it to 0 before the first
     * query.
     */
    private int molpayRetryCount = 0;
    /**
     * Last ladder item picked in the amount strip; the molpay card flow reads its base_amount to
     * build the payment description.
     */
    private RechargeLadderItem selectedLadder;

    /**
     * Payment configuration, taken first from the cached JSON and then from the server;
     * refreshPayTypes and the molpay coins flow read it.
     */
    private PayConfig systemSetting;

    /**
     * Order id of the last submitted charge in its raw form, without the user suffix; the Stripe
     * result event reports a purchase under it.
     */
    private String orderId;
    private String payAmount;

    /**
     * Reasons for abandoning a payment as sent by the server; stays null when the request fails or
     * returns an empty list, and showFeedbackDialog then falls back to defaultFeedbackItems.
     */
    private List<NumberDesc> feedbackOptions;
    /**
     * Labels shown in the feedback sheet, rebuilt on every showFeedbackDialog call and indexed by
     * the sheet's click position.
     */
    private String[] feedbackItems;
    /**
     * Fallback reasons; showFeedbackDialog maps each to its 1-based position, so "High price" is
     * sent as 7.
     */
    private String[] defaultFeedbackItems = {"Don't want to top-up", "Website had errors/crashed", "Too long/complicated top-up process", "There weren't enough payment methods", "Page loading was too slow", "Concerns about payment security", "High price", "Other"};
    /**
     * Maps each shown label to the number sent in the feedback request.
     */
    private Map<String, Integer> feedbackValueMap = new HashMap<>();
    private PayState payState = new PayState();

    @Override
    protected void initTitleBar() {
        setTitle(R.string.recharge_center);
        mRightAction.setVisibility(View.GONE);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void process() {
        try {
            // Setup order matters: the progress dialog goes up first, payment state is cleared,
            // the ipay plugin and the event logger are initialised before any request that could
            // deliver a result, and only then are settings, ladders, balance and feedback reasons
            // requested.
            showProgressDialog();
            payState.reset();
            IpaynowPlugin.getInstance().init(getActivity());
            ActivityTracker.track(getActivity());
            eventLogger = AppEventsLogger.newLogger(context);
            loadSystemSetting();
            queryRechargeLadder();
            initHeaderTitle();
            initProgressBar();
            // Dismissed once every request has been started; an exception earlier in the block
            // skips this line and is only printed.
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeaderTitle() {
        // Nothing is requested for a guest, so the balance view keeps whatever it showed.
        if (UserSession.isLoggedIn()) {
            BalanceRequest balanceRequest = new BalanceRequest(App.getAppContext());
            balanceRequest.setListener(new DataCallback<BalanceInfo>() {
                @Override
                public void onDataSuccess(BalanceInfo balanceEntry) {
                    try {
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "--queryBlannce---balance=" + balanceEntry.balance);
                        // Only a positive balance changes anything; a zero balance or a
                        // non-numeric string leaves the view untouched, the latter through the
                        // caught exception.
                        if (balanceEntry != null && Integer.valueOf(balanceEntry.balance) > 0) {
                            // While a payment is being tracked, the new balance is only stored as
                            // balanceAfter for animateBalance and the view is left alone, so the
                            // later animation starts from the old figure.
                            if (payState.isPaying && payState.isAwaitingBalance) {
                                payState.balanceAfter = Integer.valueOf(balanceEntry.balance);
                                payState.isAwaitingBalance = false;
                                payState.isPaying = false;
                            } else {
                                // A newly registered user, or one flagged by the guide flow, gets
                                // the balance counted up over 1500 instead of set at once; both
                                // flags are cleared so this happens a single time. onResume clears
                                // the first flag too, so whichever reads it first uses it up.
                                if (UserSession.getBoolean("is_first_register_user") || UserSession.getBoolean("is_pay_for_guide_querty")) {
                                    UserSession.putBoolean("is_first_register_user", false);
                                    UserSession.putBoolean("is_pay_for_guide_querty", false);
                                    try {
                                        tv_balance.withNumber(Integer.valueOf(balanceEntry.balance));
                                        tv_balance.setDuration(1500);
                                        tv_balance.start();
                                        tv_balance.setOnEnd(new RiseNumberTextView.EndListener() {
                                            @Override
                                            public void onEndFinish() {
                                            }
                                        });
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    tv_balance.setText(balanceEntry.balance);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String errorCode, String message) {

                }
            });
            balanceRequest.execute();
        }
    }

    private void initProgressBar() {
        // Fetches the abandonment reasons ahead of time, so the feedback sheet can show server
        // labels when a payment is given up; a failure shows the server message as a toast.
        FeedbackDescListRequest feedbackRequest = new FeedbackDescListRequest(App.getAppContext());
        feedbackRequest.setListener(new DataCallback<List<NumberDesc>>() {
            @Override
            public void onDataSuccess(List<NumberDesc> numberDescList) {
                Logger.getInstance().debug(RechargeFragment.class.getName(), "queryFeedbackDesc=" + numberDescList);
                if (numberDescList != null && numberDescList.size() > 0) {
                    feedbackOptions = numberDescList;
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                ToastUtils.showToast(context, message);
            }
        });
        feedbackRequest.execute();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, shown or hidden: it writes the static order_from on
        // PayTypeView, re-reads the balance and posts the page track for this screen.
        PayTypeView.order_from = 100;
        initHeaderTitle();
        Analytics.postPageTrack("A12");
    }

    private void initRightMsgAction() {

    }

    @Override
    protected void initViewListener() {
        // Fires when the strip's current item changes; it highlights the item's background and
        // text, remembers the ladder item and pushes its amount to the pay-type view and the total
        // label.
        mSelectAmountHorizontalScrollView.setCurrentImageChangeListener(new SelectAmountHorizontalScrollView.CurrentImageChangeListener() {
            @Override
            public void onCurrentImgChanged(int position, View viewIndicator, RechargeLadderItem resultEntry) {
                try {
                    // Assumes the item view is a RelativeLayout whose first child holds the amount
                    // text; any other layout throws and is caught by the outer catch.
                    RelativeLayout mainLayout = (RelativeLayout) viewIndicator;
                    View bgLayout = mainLayout.getChildAt(0);

                    bgLayout.setBackgroundResource(R.drawable.recharge_main_bg_selected);
                    TextView id_text_base_free = (TextView) bgLayout.findViewById(R.id.id_text_base_free);
                    id_text_base_free.setTextColor(getResources().getColor(R.color.flash_detail_base));
                    try {
                        // A null entry keeps the previous selection, but reading account_limit on
                        // it then throws and the inner catch skips the price update.
                        if (resultEntry != null) {
                            selectedLadder = resultEntry;
                        }
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "onItemSelected--");
                        float amountIntent = resultEntry.account_limit;//选中的金额。
                        // Only amounts above 0 and below Integer.MAX_VALUE reach the pay view; for
                        // 9.99 the label reads the currency symbol followed by the formatted 9.99.
                        if (amountIntent > 0) {
                            String payAmount = "";
                            if (amountIntent < Integer.MAX_VALUE) {
                                mPayTypeView.updatePayNum(amountIntent);

                                payAmount = SpanUtils.formatAmount(amountIntent);
                                if (!TextUtils.isEmpty(payAmount) && payAmount.contains(".")) {
                                    payAmount = payAmount.substring(0, payAmount.indexOf("."));
                                }

                                real_pay_number.setText(ServerConfig.currencySymbol + SpanUtils.formatAmount(amountIntent));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tap handler with the same highlighting and amount update as the change listener above.
        mSelectAmountHorizontalScrollView.setOnItemClickListener(new SelectAmountHorizontalScrollView.SelectAmountOnItemClickListener() {
            @Override
            public void onClick(View viewIndicator, int position, RechargeLadderItem entry) {
                try {
                    RelativeLayout mainLayout = (RelativeLayout) viewIndicator;
                    View bgLayout = mainLayout.getChildAt(0);

                    bgLayout.setBackgroundResource(R.drawable.recharge_main_bg_selected);
                    TextView id_text_base_free = (TextView) bgLayout.findViewById(R.id.id_text_base_free);
                    id_text_base_free.setTextColor(getResources().getColor(R.color.flash_detail_base));
                    try {
                        if (entry != null) {
                            selectedLadder = entry;
                        }
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "onItemSelected--");
                        float amountIntent = entry.account_limit;//选中的金额。
                        if (amountIntent > 0) {
                            if (amountIntent < Integer.MAX_VALUE) {
                                mPayTypeView.updatePayNum(amountIntent);
                                real_pay_number.setText(ServerConfig.currencySymbol + SpanUtils.formatAmount(amountIntent));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Both service actions only post an analytics event with this screen's id and an action
        // code.
        mServiceView.setOnServiceListener(new ServiceView.OnServiceListener() {
            @Override
            public void onServiceAction() {
                Analytics.postEventTrack("A12", "111");
            }

            @Override
            public void onServiceCallAction() {
                Analytics.postEventTrack("A12", "136");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.getInstance().debug(RechargeFragment.class.getName(), "--onResume--");

        //新注册用户充值X5弹窗
        try {
            // Shows the new-user reward dialog once, clearing its flag before building the dialog
            // so a later resume does not show it again; its button switches MainActivity to its
            // first tab.
            if (UserSession.getBoolean("is_first_register_user")) {
                UserSession.putBoolean("is_first_register_user", false);
                String content = AndroidContext.getString(R.string.new_done_free_five);
                RequestDialog2 requestDialog = new RequestDialog2(getActivity());
                requestDialog.setIcon(R.drawable.recharge_coin_5).setDialodMessage("X5").setMessage(content).
                        setButton(AndroidContext.getString(R.string.bid_right_now), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goToMainHome();
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--ipay_is_recharge_order--" + UserSession.getBoolean("ipay_is_recharge_order"));
        Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--ipay_request_order_success--" + UserSession.getBoolean("ipay_request_order_success"));
        // An ipay order counts as pending only when both flags are true; both are cleared before
        // querying so the check runs once per order, and the retry counter is reset as
        // queryRechargeResult requires.
        if (UserSession.getBoolean("ipay_is_recharge_order") && UserSession.getBoolean("ipay_request_order_success")) {
            UserSession.putBoolean("ipay_request_order_success", false);
            UserSession.putBoolean("ipay_is_recharge_order", false);
            String orderId = UserSession.getString("ipay_recharge_order_id");
            Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--ipay_recharge_order_id--" + orderId);
            // The order id was saved by the ipay branch of submitRecharge; an empty id skips the
            // query.
            if (!TextUtils.isEmpty(orderId)) {
                retryCount = 0;
                queryRechargeResult(orderId);
            }
        }


        //引导充值弹窗
        try {
            // Guide dialog flag, consumed the same way as the new-user flag above; its button also
            // goes to the first tab.
            if (UserSession.getBoolean("is_guide_pay_user")) {
                UserSession.putBoolean("is_guide_pay_user", false);
                String content = getString(R.string.done_new_guide);
                RequestDialog requestDialog = new RequestDialog(getActivity());
                requestDialog.setMessage(content, 1).setSingleButton().setPositiveButton(AndroidContext.getString(R.string.bid_right_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToMainHome();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openGuideActivity() {
        try {
            Activity activity = getActivity();
            activity.startActivity(new Intent(activity, FlashDetailGuideActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMainHome() {
        try {
            ((MainActivity) getActivity()).selectTab(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller must set retryCount to 0 before the first call. A failure then schedules up to
     * two more attempts, three in all, each with a delay of 10 passed to postDelayed. After the
     * third failure the events are logged and the message is toasted.
     */
    private void queryRechargeResult(final String orderId) {
        if (retryCount == 0) {
            showProgressDialog();
        }
        Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--query_ipay_recharge_result--" + orderId);
        OrderResultRequest orderDataRequest = new OrderResultRequest(this.context);
        // Queries order type 1, the same number placed between the order id and the user id in the
        // composite ids built in submitRecharge.
        orderDataRequest.setOrderAndType(orderId, 1);
        orderDataRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String result) {
                if (retryCount == 0) {
                    dismissProgressDialog();
                }
                Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--onDataSuccess--" + result);
                try {
                    // Success events are logged before the JSON is parsed, so they are sent even
                    // if a field turns out missing and parsing throws.
                    eventLogger.logEvent("ipay_result_success");
                    eventLogger.logEvent("ipay_result_success_" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_success_recharge");
                    JSONObject jsonObject = new JSONObject(result);
                    // The base and reward amounts go straight to showRechargeResult, which decides
                    // which dialog text to use from them.
                    int base_amount = jsonObject.getInt("charge_base_amount");
                    final int reward_amount = jsonObject.getInt("charge_reward_amount");
                    showRechargeResult(base_amount, reward_amount);
                    // charge_pay_amount is read as an int and widened to float; only a positive
                    // amount is reported as a purchase to the event logger and as a purchase event
                    // with quantity 1 to the tracker.
                    float pay_amount = jsonObject.getInt("charge_pay_amount");
                    if (pay_amount > 0) {
                        eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                        try {
                            Tracker.sendEvent(new Tracker.Event(6)
                                    .setName("recharge")
                                    .setCurrency(ServerConfig.currencyCode)
                                    .setOrderId(orderId)
                                    .setQuantity(1.0)
                                    .setPrice(pay_amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, final String message) {
                if (retryCount == 0) {
                    dismissProgressDialog();
                }
                Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--onDataFail--errorCode--" + errorCode + "-message--" + message);
                retryCount++;
                // Example: the first failure makes retryCount 1 and a retry is posted, the second
                // makes it 2 and another is posted, the third makes it 3 and lands in the else
                // branch.
                if (retryCount <= 2) {
                    AndroidContext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryRechargeResult(orderId);
                        }
                    }, 10);
                } else {
                    // Logged only once all attempts have failed; the last event name carries the
                    // server's error code.
                    eventLogger.logEvent("ipay_result_fial");
                    eventLogger.logEvent("ipay_result_fial" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_fial_recharge_" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_fial_recharge");
                    eventLogger.logEvent("ipay_result_fial_recharge" + errorCode);
                    ToastUtils.showToast(context, message);
                }
            }
        });
        orderDataRequest.execute();

    }

    /**
     * Follows the same query and retry scheme as queryRechargeResult, but without a progress
     * dialog, with molpay-named events and with the separate molpayRetryCount, which each caller
     * sets to 0 first.
     */
    private void queryMolpayResult(final String orderId) {
        OrderResultRequest orderDataRequest = new OrderResultRequest(this.context);
        orderDataRequest.setOrderAndType(orderId, 1);
        orderDataRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String result) {
                Logger.getInstance().debug(RechargeFragment.class.getName(), "--queryPayResult--onDataSuccess--" + Thread.currentThread().getName());
                Logger.getInstance().debug(RechargeFragment.class.getName(), "--onDataSuccess--" + result);
                try {
                    eventLogger.logEvent("molpay_result_success");
                    eventLogger.logEvent("molpay_result_success" + ServerConfig.currencyCode);
                    eventLogger.logEvent("molpay_result_success_recharge");
                    JSONObject jsonObject = new JSONObject(result);
                    int charge_base_amount = jsonObject.getInt("charge_base_amount");
                    int charge_reward_amount = jsonObject.getInt("charge_reward_amount");
                    showRechargeResult(charge_base_amount, charge_reward_amount);
                    float pay_amount = jsonObject.getInt("charge_pay_amount");
                    if (pay_amount > 0) {
                        eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                        try {
                            Tracker.sendEvent(new Tracker.Event(6)
                                    .setName("recharge")
                                    .setCurrency(ServerConfig.currencyCode)
                                    .setOrderId(orderId)
                                    .setQuantity(1.0)
                                    .setPrice(pay_amount));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, final String message) {
                Logger.getInstance().debug(RechargeFragment.class.getName(), "--queryPayResult----" + Thread.currentThread().getName());
                molpayRetryCount++;
                if (molpayRetryCount <= 2) {
                    AndroidContext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryMolpayResult(orderId);
                        }
                    }, 10);
                } else {
                    eventLogger.logEvent("molpay_result_fial");
                    eventLogger.logEvent("molpay_result_fial" + ServerConfig.currencyCode);
                    eventLogger.logEvent("molpay_result_fial_recharge_" + ServerConfig.currencyCode);
                    eventLogger.logEvent("molpay_result_fial_recharge");
                    eventLogger.logEvent("molpay_result_fial_recharge" + errorCode);
                    ToastUtils.showToast(context, message);
                }
            }
        });
        orderDataRequest.execute();
    }

    private void queryRechargeLadder() {
        try {
            RechargeLadderListRequest rechargeLadderListRequest = new RechargeLadderListRequest(context);
            rechargeLadderListRequest.setListener(new DataCallback<List<RechargeLadderItem>>() {
                @Override
                public void onDataSuccess(List<RechargeLadderItem> rechargeLadderEntries) {
                    try {
                        // An empty or null list leaves the amount strip without items, so no
                        // amount can be picked through it.
                        if (rechargeLadderEntries != null && rechargeLadderEntries.size() > 0) {
                            SelectAmountHorizontalScrollViewAdapter hAdapter = new SelectAmountHorizontalScrollViewAdapter(context, rechargeLadderEntries);
                            mSelectAmountHorizontalScrollView.initDatas(hAdapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDataFail(String errorCode, String message) {
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "--QueryRechargeLadder--errorCode--" + errorCode);
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "--QueryRechargeLadder--message--" + message);
                }

                // Network failures are only logged; the user sees no message for them.
                @Override
                public void onNetworkFail(VolleyError volleyError) {
                    super.onNetworkFail(volleyError);
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "--QueryRechargeLadder--VolleyError.getMessage--" + volleyError.getMessage());
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "--QueryRechargeLadder--VolleyError.getCause--" + volleyError.getCause());
                }
            });
            rechargeLadderListRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSystemSetting() {
        // Renders from the cached copy at once when one exists, then always asks the server; a
        // successful reply replaces the cache and renders the pay types a second time.
        String system_setting = UserSession.getString("system_setting");
        if (!TextUtils.isEmpty(system_setting)) {
            dismissProgressBar();
            PayConfig settingEntity = JsonUtils.fromJson(system_setting, PayConfig.class);
            systemSetting = settingEntity;
            refreshPayTypes();
        }
        Logger.getInstance().debug(RechargeFragment.class.getName(), "querySystemSetting--");
        ConfigDetail systemSettingRequest = new ConfigDetail(App.getAppContext());
        systemSettingRequest.setListener(new DataCallback<PayConfig>() {
            @Override
            public void onDataSuccess(PayConfig settingEntity) {
                dismissProgressBar();
                // The cache is written before anything is checked, so the next visit starts from
                // this reply even when the checks below throw.
                UserSession.putString("system_setting", JsonUtils.toJson(settingEntity));
                try {
                    try {
                        // The exchange value is stored only when it parses as a number above 0; a
                        // non-numeric value is printed and skipped.
                        double money_type = Double.valueOf(settingEntity.money_xchange);
                        if (money_type > 0) {
                            UserSession.putString("money_type", "" + settingEntity.money_xchange);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The first channel's limit is kept as the minimum top-up only when positive;
                    // an empty or null channel list throws here and is caught, while systemSetting
                    // is still replaced.
                    float money_limit_20171019 = settingEntity.switch_pay.get(0).limit;//充值的起始值或者最小值
                    if (money_limit_20171019 > 0) {
                        UserSession.putString("money_limit_20171019", "" + money_limit_20171019);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                systemSetting = settingEntity;
                refreshPayTypes();
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                ToastUtils.showToast(context, message);
            }
        });
        systemSettingRequest.execute();
    }

    private void refreshPayTypes() {
        // The scroll layout is made visible before the pay types are filled in.
        mScrollLayout.setVisibility(View.VISIBLE);
        try {
            // Stops at the first matching channel; if none matches, the tips view keeps its layout
            // visibility.
            for (int i = 0; i < systemSetting.switch_pay.size(); i++) {
                PaymentChannel paymentChannel = systemSetting.switch_pay.get(i);
                // molpay platform with the direct coins channel
                if (paymentChannel.pay_platform == 200 && paymentChannel.pay_channel == 201) {
                    direct_top_up_tips.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPayTypeView.refresh(systemSetting.switch_pay);
        // Pay types are refreshed before autoChoose so the automatic choice is made from the new
        // channel list.
        mPayTypeView.autoChoose();

    }

    @OnClick(R.id.mRechargeButton)
    public void rechargeAction() {
        // Checks run in this order: login, accepted protocol, a chosen pay type, then the
        // channel's minimum; only when all pass is the order submitted.
        boolean isLoggedIn = UserSession.isLoggedIn();
        if (!isLoggedIn) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            if (mProtocolView.isProtocolValid()) {
                PaymentChannel selected = mPayTypeView.getPayTypeSelected();
                if (selected == null) {
                    ToastUtils.showToast(context, R.string.please_choose_pay_type);
                } else if (mPayTypeView.getAmount() < selected.limit) {
                    ToastUtils.showToast(getContext(), selected.limit_desc);
                } else {
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "mPayTypeView.getAmount() =" + mPayTypeView.getAmount() + " ,selected.limit=" + selected.limit);
                    Analytics.postEventTrack("A12", "134");
                    submitRecharge();
                }
            }
        }

    }

    private void submitRecharge() {
        // Marks a payment as in progress before the order exists; initHeaderTitle reads this flag
        // together with isAwaitingBalance.
        payState.isPaying = true;
        showProgressDialog();
        eventLogger.logEvent("TopUp");
        ChargeOrderSubmit submitRequest = new ChargeOrderSubmit(context);
        // Sends amount, channel and platform from the pay-type view; the server answers with the
        // order id and pay amount used by every branch below.
        submitRequest.setChargeWithType(mPayTypeView.getAmount(), mPayTypeView.getChannel(), mPayTypeView.getPayPlatform(), "charge_type", 2);
        submitRequest.setListener(new DataCallback<ChargeOrderResult>() {
            @Override
            public void onDataSuccess(ChargeOrderResult chargeOrderResult) {
                dismissProgressDialog();
                try {
                    // Starts a fresh state that records the balance shown before paying; if the
                    // view text is not an integer the exception is printed and balanceBefore stays
                    // 0, so animateBalance measures the gain from 0.
                    payState = new PayState();
                    payState.isAwaitingBalance = true;
                    payState.balanceBefore = Integer.valueOf("" + tv_balance.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                orderId = chargeOrderResult.order_id;
                payAmount = chargeOrderResult.pay_amount;
                // Stores the platform in a static field on PayHelper, where it can be read outside
                // this fragment.
                PayHelper.pendingPayType = mPayTypeView.getPayPlatform();

                // Dispatch by the platform number: 6 opens SampleActivity, 300 opens
                // StripePaymentActivity, 100 opens IPayLinksInfoActivity and 200 calls
                // MolpayPaymentHelper; any other value leaves the order without a payment screen.
                if (mPayTypeView.getPayPlatform() == 6) {//paypal支付
                    float amount = mPayTypeView.getAmount();
                    Intent intent = new Intent(getContext(), SampleActivity.class);
                    // The composite id is the order id, the literal 1 and the user id joined with
                    // '|', such as "A1|1|42" for order A1 and user 42; Stripe instead receives the
                    // raw id.
                    String orderPayPal = chargeOrderResult.order_id + "|1|" + UserSession.getCurrentUser().id;
                    intent.putExtra("order_id_paypal", orderPayPal);
                    intent.putExtra("order_id_luckdeal", chargeOrderResult.order_id);
                    intent.putExtra("acc", amount);
                    intent.putExtra("pay_type", 1);
                    startActivity(intent);
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "orderId=" + orderPayPal + "--amount====" + amount);
                } else if (mPayTypeView.getPayPlatform() == 300) {//Stripe支付
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:--StripePay---orderId=" + chargeOrderResult.order_id + "--amount====" + mPayTypeView.getAmount());
                    Intent intent = new Intent(getContext(), StripePaymentActivity.class);
                    intent.putExtra("order_id_stripe", chargeOrderResult.order_id);
                    intent.putExtra("pay_type_stripe", "1");
                    startActivity(intent);
                } else if (mPayTypeView.getPayPlatform() == 100) {//ipay
                    float amount = mPayTypeView.getAmount();
                    Intent intent = new Intent(getContext(), IPayLinksInfoActivity.class);
                    String ipayOderId = chargeOrderResult.order_id + "|1|" + UserSession.getCurrentUser().id;
                    intent.putExtra("orderId", ipayOderId);
                    intent.putExtra("goodsName", "Charge " + amount);
                    intent.putExtra("goodsDesc", "Charge " + amount);
                    intent.putExtra("orderAmount", amount);
                    intent.putExtra("payChannel", mPayTypeView.getPayRemark());
                    // These two values let onResume find and query this order once the user
                    // returns from the ipay screen.
                    UserSession.putBoolean("ipay_is_recharge_order", true);
                    UserSession.putString("ipay_recharge_order_id", chargeOrderResult.order_id);
                    startActivity(intent);
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "ipay_log_tag:iapy_orderId=" + ipayOderId + "--amount====" + amount);
                } else if (mPayTypeView.getPayPlatform() == 200) {
                    if (mPayTypeView.getChannel() == 202) {//molpay信用卡支付
                        final String rawOrderId = chargeOrderResult.order_id;
                        final String orderId = chargeOrderResult.order_id + "|1|" + UserSession.getCurrentUser().id;
                        // The description names the coin count when the ladder has one, such as
                        // "50coins", and otherwise falls back to "recharge".
                        String description = selectedLadder.base_amount > 0 ? selectedLadder.base_amount + "coins" : "recharge";
                        float payAmount = mPayTypeView.getAmount();
                        // The amount goes to the payment helper in hundredths as a long, so 12.5
                        // becomes 1250.
                        final long money = BigDecimalUtils.multiplyToLong(payAmount, 100.0F);
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "oederId=" + orderId + " mPayTypeView.getAmount()=" + mPayTypeView.getAmount() + "--money=" + money);
                        MolpayPaymentHelper payment = new MolpayPaymentHelper();
                        payment.pay(context, orderId, money, UserSession.getCurrentUser().id, description, new PaymentListener() {

                            @Override
                            public void onBack(int statusCode, Bundle msgBundle) {
                                String result = msgBundle.getString("result");
                                String resultInfo = msgBundle.getString("resultInfo");
                                Logger.getInstance().debug(RechargeFragment.class.getName(), "oederId=" + orderId + " result=" + result + "--resultInfo====" + resultInfo);
                                eventLogger.logEvent("molpay_result_" + result);
                                eventLogger.logEvent("molpay_result_" + ServerConfig.currencyCode);
                                // This result code opens the feedback sheet instead of querying
                                // the order; every other result, including failures, triggers a
                                // server query on the raw order id.
                                if ("A10002".equalsIgnoreCase(result)) {
                                    showFeedbackDialog(mPayTypeView.getChannel() + "", mPayTypeView.getPayPlatform() + "");
                                } else {
                                    molpayRetryCount = 0;
                                    queryMolpayResult(rawOrderId);
                                }
                            }
                        });
                    } else if (mPayTypeView.getChannel() == 201) {//molpay coins直充
                        final String rawOrderId = chargeOrderResult.order_id;
                        final String orderId = chargeOrderResult.order_id + "|1|" + UserSession.getCurrentUser().id;
                        Logger.getInstance().debug(RechargeFragment.class.getName(), "oederId=" + orderId + "--settingEntity.money_xchange--" + systemSetting.money_xchange);
                        MolpayPaymentHelper payment = new MolpayPaymentHelper();
                        // The coins channel passes the configured exchange value rather than the
                        // chosen amount, so systemSetting must be loaded before this branch runs.
                        payment.payCoins(context, orderId, systemSetting.money_xchange, UserSession.getCurrentUser().id, new PaymentListener() {

                            @Override
                            public void onBack(int statusCode, Bundle msgBundle) {
                                String result = msgBundle.getString("result");
                                String resultInfo = msgBundle.getString("resultInfo");
                                Logger.getInstance().debug(RechargeFragment.class.getName(), "oederId=" + orderId + " result=" + result + "--resultInfo====" + resultInfo);
                                // Two result codes lead to the feedback sheet here, one more than
                                // in the card flow; any other result queries the order.
                                if ("A10002".equalsIgnoreCase(result) || "A10007".equalsIgnoreCase(result)) {
                                    showFeedbackDialog(mPayTypeView.getChannel() + "", mPayTypeView.getPayPlatform() + "");
                                } else {
                                    molpayRetryCount = 0;
                                    queryMolpayResult(rawOrderId);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(context, message);
            }
        });
        submitRequest.execute();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stripePayEvent(StripeResultEvent event) {
        try {
            // Only events of type "1" are handled, the same string the Stripe branch of
            // submitRecharge puts in its intent; other types are ignored.
            if (event.type.equals("1")) {
                if (event.success) {
                    eventLogger.logEvent("stripe_pay_success");
                    eventLogger.logEvent("stripe_pay_success" + ServerConfig.currencyCode);
                    eventLogger.logEvent("stripe_pay_success_recharge");
                    // All amounts arrive as strings; a non-numeric value throws before any later
                    // step and is only printed.
                    int base = Integer.valueOf(event.baseAmount);
                    int rewardAmount = Integer.valueOf(event.rewardAmount);
                    showRechargeResult(base, rewardAmount);
                    int pay_amount = Integer.valueOf(event.payAmount);
                    if (pay_amount > 0) {
                        eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                        //Kochava SDK.
                        Tracker.sendEvent(new Tracker.Event(6)
                                .setName("recharge")
                                .setCurrency(ServerConfig.currencyCode)
                                .setOrderId(orderId)
                                .setQuantity(1.0)
                                .setPrice(pay_amount));
                    }
                } else {
                    ToastUtils.showToast(context, event.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFeedbackDialog(final String channel, final String pay_platform) {
        try {
            // The map and labels are rebuilt on each call, so they always match the sheet being
            // shown.
            feedbackValueMap.clear();
            feedbackItems = null;
            if (feedbackOptions != null && feedbackOptions.size() > 0) {
                int count = feedbackOptions.size();
                feedbackItems = new String[count];
                for (int i = 0; i < count; i++) {
                    NumberDesc option = feedbackOptions.get(i);
                    // A null server option leaves a null label at its position; a duplicated
                    // description keeps the number of its last occurrence in the map.
                    if (option != null) {
                        feedbackValueMap.put(option.desc, option.number);
                        feedbackItems[i] = option.desc;
                    }
                }
            } else {
                feedbackItems = defaultFeedbackItems;
                for (int i = 0; i < defaultFeedbackItems.length; i++) {
                    feedbackValueMap.put(defaultFeedbackItems[i], i + 1);
                }
            }
            // The sheet cannot be dismissed by cancelling or touching outside, and its cancel row
            // is hidden, so the user has to pick a reason.
            ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), Gravity.BOTTOM | Gravity.LEFT).builder().setTitle(AndroidContext.getString(R.string.reason_give_up)).setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < feedbackItems.length; i++) {
                dialog.addSheetItem(feedbackItems[i], ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                try {
                                    // The click position indexes feedbackItems, and the label is
                                    // mapped to its number; a missing mapping would be sent as the
                                    // text "null".
                                    submitPayFeedback(channel, pay_platform, "" + feedbackValueMap.get(feedbackItems[which]));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
            dialog.hideCancel();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the channel, platform and chosen reason number; on success, server error or network
     * error the dialog is only dismissed, so no result reaches the user.
     */
    private void submitPayFeedback(String channel, String pay_platform, String number) {
        showProgressDialog();
        ChargeFeedbackRequest feedbackRequest = new ChargeFeedbackRequest(context);
        feedbackRequest.setPayInfo(channel, pay_platform, number);
        feedbackRequest.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String s) {
                dismissProgressDialog();
                Logger.getInstance().debug(RechargeFragment.class.getName(), "---payFeedback---" + s);
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
            }

            @Override
            public void onNetworkFail(VolleyError error) {
                super.onNetworkFail(error);
                dismissProgressDialog();
            }
        });
        feedbackRequest.execute();
    }


    /*
     充值结果提示
     */
    private void showRechargeResult(final int base_amount, final int reward_amount) {
        try {
            // Re-reads the balance before building the dialog, so balanceAfter holds the real
            // post-payment figure for animateBalance.
            showProgressDialog();
            BalanceRequest balanceRequest = new BalanceRequest(App.getAppContext());
            balanceRequest.setListener(new DataCallback<BalanceInfo>() {
                @Override
                public void onDataSuccess(BalanceInfo balanceInfo) {
                    dismissProgressDialog();
                    if (balanceInfo != null) {
                        try {
                            // A zero or negative balance produces no dialog and leaves payState
                            // untouched.
                            if (Integer.valueOf(balanceInfo.balance) > 0) {
                                payState.balanceAfter = Integer.valueOf(balanceInfo.balance);
                                Logger.getInstance().debug(RechargeFragment.class.getName(), "--showInfo---queryBlannce---balance=" + balanceInfo.balance);
                                Logger.getInstance().debug(RechargeFragment.class.getName(), "--balance_after_recharge--" + payState.balanceAfter);
                                String content = "";
                                // Example: base 100 and reward 20 selects the text with both
                                // amounts; base 100 and reward 0 keeps the coins-only text; base 0
                                // leaves the text empty and skips the dialog.
                                if (base_amount > 0) {
                                    content = AndroidContext.getFormattedString(R.string.purchase_coin_note, base_amount);
                                }
                                if (base_amount > 0 && reward_amount > 0) {
                                    content = AndroidContext.getFormattedString(R.string.purchase_free_note, base_amount, reward_amount);
                                }
                                if (!TextUtils.isEmpty(content)) {
                                    RequestDialog requestDialog = new RequestDialog(getActivity());
                                    requestDialog.setTitle(AndroidContext.getString(R.string.pay_result)).setMessage(SpanUtils.applyColorSpan(content, AndroidContext.getColor(R.color.green), 0, content.length()), 1)
                                            .setNegativeButton(AndroidContext.getString(R.string.bid_right_now), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent mIntent = new Intent(context, MainActivity.class);
                                                    mIntent.putExtra("main_type", HomeFragment.class.getSimpleName());
                                                    startActivity(mIntent);
                                                    animateBalance();
                                                }
                                            })
                                            .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    animateBalance();
                                                    queryRewardActivity();
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDataFail(String errorCode, String message) {
                    dismissProgressDialog();
                    // A failed balance read drops the whole payment state, so no animation follows
                    // for this payment.
                    payState.reset();
                }
            });
            balanceRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void queryRewardActivity() {
        showProgressDialog();
        ChargeOrderActivity chargeOrderActivity = new ChargeOrderActivity(App.getAppContext());
        chargeOrderActivity.setListener(new DataCallback<ChargeActivityInfo>() {
            @Override
            public void onDataSuccess(ChargeActivityInfo data) {
                dismissProgressDialog();
                try {
                    Logger.getInstance().debug(RechargeFragment.class.getName(), "---queryRewardActivity---onDataSuccess--" + data.toString());
                    // Only the first activity entry is used, and only when its URL starts with
                    // "http"; otherwise nothing opens.
                    if (data != null && data.activity_info != null && data.activity_info.size() > 0) {
                        ChargeActivityItem chargeActivityEntry = data.activity_info.get(0);
                        String activity_url = chargeActivityEntry.activity_url;
                        int activity_id = chargeActivityEntry.activity_id;
                        if (!TextUtils.isEmpty(activity_url) && activity_url.startsWith("http")) {
                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("usercharge_activity_url", activity_url);
                            intent.putExtra("usercharge_activity_id", activity_id);
                            getActivity().startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                Logger.getInstance().debug(RechargeFragment.class.getName(), "---queryRewardActivity---onDataFail--" + message);
            }
        });
        chargeOrderActivity.execute();
    }

    private void animateBalance() {
        try {
            // Example: before 100 and after 180 gives 80, so a 2000 animation; before 100 and
            // after 130 gives 30, so 1200; a gain of 0 or less leaves duration 0, nothing animates
            // and the state is kept.
            int cha = payState.balanceAfter - payState.balanceBefore;
            long duration = 0;
            if (cha > 50) {
                duration = 2000;
            } else if (cha > 0 && cha <= 50) {
                duration = 1200;
            }
            if (duration > 1000) {
                tv_balance.withNumber(payState.balanceAfter);
                tv_balance.setDuration(duration);
                tv_balance.start();
                tv_balance.setOnEnd(new RiseNumberTextView.EndListener() {
                    @Override
                    public void onEndFinish() {
                    }
                });

                // The state is cleared only after an animation has started, so the same gain is
                // not shown twice.
                payState.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment bookkeeping shared by the submit, balance and animation steps; submitRecharge
     * replaces the instance and showRechargeResult, animateBalance and process clear it.
     */
    class PayState {

        /**
         * Set when a submit starts; checked together with isAwaitingBalance in initHeaderTitle.
         */
        boolean isPaying = false;
        boolean isAwaitingBalance = false;
        /**
         * Balance shown before paying and the one read afterwards; their difference picks the
         * animation length.
         */
        int balanceBefore = 0;
        int balanceAfter = 0;

        private PayState() {
        }

        void reset() {
            isPaying = false;
            isAwaitingBalance = false;
            balanceBefore = 0;
            balanceAfter = 0;
        }
    }

    @OnClick(R.id.mProtocolView)
    public void protocolAction() {
        // Opens the terms page in the in-app web view, titled with the user agreement string.
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.user_agreement));
        intent.putExtra("web_url", ServerConfig.termsUrl);
        startActivity(intent);
    }


    // Payment results delivered as events are forwarded to onActivityResult.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payWFTCallbackEvent(WftCallbackEvent wftCallbackEvent) {
        onActivityResult(REQUEST_CODE, Activity.RESULT_OK, wftCallbackEvent.intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPalCallbackEvent(RechargeResultEvent payPalCallbackEvent) {
        onActivityResult(REQUEST_CODE, Activity.RESULT_OK, payPalCallbackEvent.intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayEvent(AlipayResultEvent alipayResultEvent) {
        onActivityResult(REQUEST_CODE, Activity.RESULT_OK, alipayResultEvent.intent);
    }


    @Override
    public void  onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent is ignored, and an intent without extras throws and is caught by the outer
        // catch.
        if (intent != null) {
            try {
                // A "resultCode" extra overrides the incoming codes: "success" becomes pay_result
                // success, any other non-empty value becomes cancel; without that extra the codes
                // and any existing pay_result are used as they arrived.
                String item = intent.getExtras().getString("resultCode");
                if (!TextUtils.isEmpty(item) && item.equalsIgnoreCase("success")) {
                    requestCode = REQUEST_CODE;
                    intent.putExtra("pay_result", "success");
                    resultCode = Activity.RESULT_OK;
                } else if (!TextUtils.isEmpty(item)) {
                    requestCode = REQUEST_CODE;
                    intent.putExtra("pay_result", "cancel");
                    resultCode = Activity.RESULT_OK;
                }
                // Results with another request code, or a result code other than RESULT_OK, are
                // ignored unless the extra above rewrote them.
                if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    try {
                        Bundle bundle = intent.getExtras();
                        String pay_result = bundle.getString("pay_result");
                        dismissProgressDialog();
                        // Only "success" leads to the balance dialog; the amounts come from int
                        // extras and are 0 when absent, which skips the dialog there.
                        if ("success".equals(pay_result)) {
                            int base_amount = bundle.getInt("charge_base_amount");
                            final int reward_amount = bundle.getInt("charge_reward_amount");
                            showRechargeResult(base_amount, reward_amount);
                        } else if ("fail".equals(pay_result)) {
                            String errorResult = AndroidContext.getString(R.string.pay_failed);
                            RequestDialog requestDialog = new RequestDialog(context);
                            requestDialog.setMessage(SpanUtils.applyColorSpan(errorResult, AndroidContext.getColor(R.color.flash_text_normal), 0, errorResult.length())).setSingleButton().
                                    setPositiveButtonColor(R.color.flash_yellow);
                        } else if ("cancel".equals(pay_result)) {
                            ToastUtils.showToast(context, R.string.cancel);
                        } else if ("invalid".equals(pay_result)) {
                            ToastUtils.showToast(context, R.string.not_install_wechat);
                        }

                        // The error and extra message extras are only logged, whatever the
                        // outcome.
                        String errorCode = intent.getExtras().getString("error_msg");
                        String extraMessage = intent.getExtras().getString("extra_msg");
                        Logger.getInstance().debug("recharge_pay", errorCode + "--" + extraMessage);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // Maps the ipay response code to a pay_result: "00" is success, "02" is cancel and
        // anything else is fail. The intent carries no success amounts, so the success case
        // reaches showRechargeResult with zeros.
        String respCode = responseParams.respCode;
        Intent intent = new Intent();
        if (respCode.equals("00")) {
            intent.putExtra("pay_result", "success");
        } else if (respCode.equals("02")) {
            intent.putExtra("pay_result", "cancel");
        } else {
            intent.putExtra("pay_result", "fail");
        }
        // The intent has no "resultCode" extra, so onActivityResult keeps REQUEST_CODE and
        // RESULT_OK and reads pay_result directly.
        onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent);
    }

}
