/*
 * Drives the checkout screen for one existing order: it loads the order and its delivery data,
 * shows the product, address and payment-method views, submits the payment request and sends the
 * user to PayResultActivity when a payment outcome arrives. Startup is a chain of callbacks:
 * loadDeliveryInfo fills deliveryEntity, payOrderParam and addressEntity, then refreshes the
 * views, and then loadPayConfig fills the payment-method list and the amount label. Later handlers
 * dereference deliveryEntity.info and payOrderParam, so they depend on that chain having
 * succeeded. payAction checks the protocol and the address, then either confirms a reward order or
 * sends PaySubmitRequest and hands the order to the platform selected in mPayTypeView. Outcomes
 * come back by several routes (activity results, EventBus events, the ReceivePayResult callback, a
 * PaymentListener and session flags checked in onResume), and these end either in onActivityResult
 * or in a retried order-result query.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.PayOrderParam;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProductBuyInfoView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityPayRequest;
import unnamed.ActivityTracker;
import unnamed.AddressEditEvent;
import unnamed.AddressEntity;
import unnamed.AddressGetRequest;
import unnamed.AddressUpdateEvent;
import unnamed.AlipayResultEvent;
import unnamed.Analytics;
import unnamed.AndroidContext;
import unnamed.BalanceRefreshEvent;
import unnamed.BigDecimalUtils;
import unnamed.ConfigDetail;
import unnamed.DataCallback;
import unnamed.DealedPayDetailRequest;
import unnamed.PaymentData;
import unnamed.Logger;
import unnamed.MolpayPaymentHelper;
import unnamed.OrderResultRequest;
import unnamed.PayConfig;
import unnamed.PayConfirmRequest;
import unnamed.PayNewGuidRequest;
import unnamed.PaySubmitRequest;
import unnamed.PayOrderResult;
import unnamed.PayPalResultEvent;
import unnamed.PayRequestParams;
import unnamed.PaymentChannel;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import unnamed.StripeResultEvent;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付订单页
 */
public class PayOrderActivity extends BaseActivity implements ReceivePayResult,
        ProductBuyInfoView.OnPayPriceChangedListener {
    /**
     * Key of the order id extra that process stores in intentOrderId; that id is what
     * DealedPayDetailRequest and, for reward orders, ActivityPayRequest receive.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    /**
     * When true, payAction skips PaySubmitRequest and every payment platform and confirms through
     * ActivityPayRequest instead.
     */
    public static final String EXTRA_REWARD_ORDER_TO_PAY = "usercharge_get_reward_order_topay";
    /**
     * Key of a boolean extra; when it is true, process builds a non-cancelable RequestDialog whose
     * single confirm button calls submitRewardOrder.
     */
    public static final String EXTRA_IS_GUIDE_PRODUCT = "PARAM_IS_GUIDE_PRODUCT";
    /**
     * Internal request code that tags payment outcomes: submitWalletPay, the EventBus handlers,
     * onIpaynowTransResult and the 050009 branch all pass it with RESULT_OK, and onActivityResult
     * acts only on that pair.
     */
    private static int REQUEST_CODE_PAY = 1010;

    /**
     * Sent as is_discount by buildPayRequestParams and set to "1" or "0" by onPayPriceChanged;
     * after PaySubmitRequest succeeds, "1" lets an is_integration_enough reply end the flow at
     * PayResultActivity before any platform hand-off.
     */
    public String discountFlag = "0";// 是否抵扣 0 不抵扣

    @BindView(R.id.mRightAction)
    View mRightAction;
    /**
     * mAddressLayout and mAddressLayoutenvelop are always shown or hidden together, driven by
     * SpanUtils.requiresAddress for the order's product type.
     */
    @BindView(R.id.mAddressLayout)
    View mAddressLayout;
    @BindView(R.id.mAddressLayoutenvelop)
    View mAddressLayoutenvelop;
    /**
     * Shown in place of mAddressView when the address is incomplete; setAddressVisible toggles the
     * two as a pair.
     */
    @BindView(R.id.mAddAddressAction)
    Button mAddAddressAction;
    @BindView(R.id.mAddressView)
    AddressView mAddressView;
    @BindView(R.id.mProductInfoView)
    ProductInfoView mProductInfoView;
    /**
     * getPayAmount reads the price from this view for every order_type other than 1, and its
     * visibility decides whether is_balance is sent and whether BalanceRefreshEvent is posted
     * after a submit.
     */
    @BindView(R.id.mProductBuyInfoView)
    ProductBuyInfoView mProductBuyInfoView;
    /**
     * Source of the selected pay platform, channel, amount and remark; the platform number chosen
     * here picks the hand-off branch in payAction.
     */
    @BindView(R.id.mPayTypeView)
    PayTypeView mPayTypeView;
    @BindView(R.id.mPayAction)
    Button mPayAction;
    /**
     * Shows ServerConfig.currencySymbol followed by the string from getPayAmount, set in
     * updatePayAmount.
     */
    @BindView(R.id.mPayLabel)
    TextView mPayLabel;
    @BindView(R.id.mProtocolView)
    ProtocolView mProtocolView;
    @BindView(R.id.mLoadingAddressView)
    View mLoadingAddressView;
    /**
     * Its trimmed text is sent as remark in the pay request when it is non-empty; it is separate
     * from the address remark kept in the remark field.
     */
    @BindView(R.id.mRemarkValue)
    EditText mRemarkValue;

    /**
     * Created in process; the ipay and platform-200 result queries, stripePayEvent and the
     * platform-200 payment callback all log through it, so those paths rely on process having run
     * first.
     */
    private AppEventsLogger eventLogger;

    /**
     * These fields are filled only by checkAddressComplete (a postal address only when every
     * required field is non-empty). They feed isAddressValid, buildPayRequestParams and the address
     * edit screens.
     */
    public String country;//所在国家
    public String city;//所在城市
    public String zipCode;//邮政编码
    public String apt;
    private String receiverName;//收货人姓名
    private String mobileNum;//手机号码
    private String address;//所在地区
    private String addressDetail;//地址详情
    private String qqNum;//qq号码
    private String alipayNum;//支付宝账号
    private String alipayName;//支付宝绑定的名字
    private String remark; // 留言
    /**
     * Assigned from payOrderParam.orderId only when PaySubmitRequest succeeds; before that it is
     * null, so result screens opened earlier receive a null order_id.
     */
    private String orderId;//订单id
    /**
     * The id this screen was opened with, kept apart from orderId, which is only set after a
     * successful submit; reward confirmation and the delivery request use this one.
     */
    private String intentOrderId; // 从Intent中收到的order_id
    /**
     * Read once in process; when true, payAction calls confirmRewardOrder instead of building a
     * pay request.
     */
    private boolean isRewardOrderToPay; //是否为奖励订单
    /**
     * Set by loadDeliveryInfo on success; the view updates, getPayAmount and several result paths
     * dereference deliveryEntity.info, so it stays null and unusable if that request fails.
     */
    private PaymentData deliveryEntity;
    /**
     * Built by fillAddressEntity from the order, then either replaced by fetchAddress or updated
     * in place by the address events; checkAddressComplete copies its values into the string
     * fields.
     */
    private AddressEntity addressEntity;
    /**
     * Built once by fillOrderParam; its productType selects the address rules and edit screens,
     * and its orderId goes into the pay request and the result screen.
     */
    private PayOrderParam payOrderParam;

    /**
     * Assigned in loadPayConfig only after the exchange value and first channel limit are stored,
     * so if either of those steps throws past its own catch, this stays unset.
     */
    private PayConfig payConfig;//从api获取的配置信息

    @Override
    protected void initTitleBar() {
        setTitle(R.string.confirm);
        mRightAction.setVisibility(View.GONE);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initView() {
        mPayTypeView.setZeroVisible(true);
    }

    @Override
    protected void initViewListener() {
        // Makes toggling the buy-info checkbox call onPayPriceChanged, which sets discountFlag and
        // recomputes the amount.
        mProductBuyInfoView.setOnPayPriceChangedListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        dismissProgressBar();
        Intent intent = getIntent();

        eventLogger = AppEventsLogger.newLogger(this);

        // The payment plugin is initialised with this activity before any payment can start, and
        // ActivityTracker registration follows.
        IpaynowPlugin.getInstance().init(this);
        ActivityTracker.register(this);
        // Both extras are read before loadDeliveryInfo, because that request sends intentOrderId
        // and starts the callback chain that fills the whole screen.
        intentOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
        isRewardOrderToPay = intent.getBooleanExtra(EXTRA_REWARD_ORDER_TO_PAY, false); //默认是 false
        loadDeliveryInfo();
        try {
            // Any exception while reading the guide extra or building the dialog is only printed,
            // leaving the rest of the screen loading normally.
            boolean isGuide = intent.getBooleanExtra(EXTRA_IS_GUIDE_PRODUCT, false);
            if (isGuide) {
                String pay_guid = AndroidContext.getString(R.string.pay_for_user);
                RequestDialog mRequestDialog = new RequestDialog(this);
                mRequestDialog.setMessage(pay_guid, 1).setSingleButton()
                        .setCancelable(false)
                        .setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //请求接口
                                submitRewardOrder();

                            }
                        });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取新手奖励
     */
    private void submitRewardOrder() {
        // Requests the new-user reward and opens PayResultActivity on both success and failure,
        // finishing this screen either way.
        showProgressDialog();
        PayNewGuidRequest request = new PayNewGuidRequest(mContext);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String s) {
                dismissProgressDialog();
                try {
                    Logger.getInstance().error(PayOrderActivity.class.getName(), "--onDataSuccess--result--" + s);
                    JSONObject json = new JSONObject(s);
                    // charge_base_amount is read as a string and parsed; a missing or non-numeric
                    // value throws into the catch below, so no result screen opens and this
                    // activity stays open.
                    int base_amount = Integer.valueOf(json.getString("charge_base_amount"));
                    String msg = "";
                    // A message is built only for a positive amount, for example 30 gives
                    // win_coins_note formatted with 30; with 0, msg stays empty, so neither a
                    // message nor a product type is put on the intent.
                    if (base_amount > 0) {
                        msg = AndroidContext.getFormattedString(R.string.win_coins_note, base_amount);
                    }
                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                    resultIntent.putExtra("order_id", orderId);
                    if (!TextUtils.isEmpty(msg)) {
                        resultIntent.putExtra("pay_result_msg", msg);
                        // Falls back to product type 12 when no delivery data has loaded, so this
                        // path still works if loadDeliveryInfo failed.
                        if (deliveryEntity == null || deliveryEntity.info == null) {
                            resultIntent.putExtra("pay_product_type", 12);
                        } else {
                            resultIntent.putExtra("pay_product_type", deliveryEntity.info.product_type);
                        }
                    }
                    startActivity(resultIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                Logger.getInstance().error(PayOrderActivity.class.getName(), "--errorCode--" + errorCode + "--message--" + message);
                // On failure the note is formatted with an empty argument and the user is still
                // taken to PayResultActivity rather than shown an error toast.
                String msg = AndroidContext.getFormattedString(R.string.win_coins_note, "");
                Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                resultIntent.putExtra("order_id", orderId);
                if (!TextUtils.isEmpty(msg)) {
                    resultIntent.putExtra("pay_result_msg", msg);
                    if (deliveryEntity == null || deliveryEntity.info == null) {
                        resultIntent.putExtra("pay_product_type", 12);
                    } else {
                        resultIntent.putExtra("pay_product_type", deliveryEntity.info.product_type);
                    }
                }
                startActivity(resultIntent);
                finish();
            }
        });
        request.execute();


    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackEvent("A17");
        // order_from is a static field on PayTypeView, so the value set here is shared by every
        // PayTypeView and is reapplied on each resume.
        PayTypeView.order_from = 200;
        Logger.getInstance().error(PayOrderActivity.class.getName(), "ipay_log_tag:--ipay_is_pay_order--" + UserSession.getBoolean("ipay_is_pay_order"));
        Logger.getInstance().error(PayOrderActivity.class.getName(), "ipay_log_tag:--ipay_request_order_success--" + UserSession.getBoolean("ipay_request_order_success"));
        //{{-----------处理ipay支付结果返回-----------
        if (UserSession.getBoolean("ipay_is_pay_order") && UserSession.getBoolean("ipay_request_order_success")) { // 表示ipay支付
            UserSession.putBoolean("ipay_request_order_success", false);
            UserSession.putBoolean("ipay_is_pay_order", false);
            String pay_order_id = UserSession.getString("ipay_pay_order_id");
            Logger.getInstance().error(PayOrderActivity.class.getName(), "ipay_log_tag:--ipay_pay_order_id--" + pay_order_id);
            // An empty stored id skips the query; otherwise the counter is reset so the first call
            // shows the progress dialog and gets the full retry budget.
            if (!TextUtils.isEmpty(pay_order_id)) {
                queryRetryCount = 0;
                queryIpayResult(pay_order_id);
            }
        }

        //}}---------------------------------------
    }

    /**
     * Failed-query count for the current ipay order; onResume resets it to 0 before the first call
     * of queryIpayResult.
     */
    private int queryRetryCount;  //重试次数

    private void queryIpayResult(final String orderId) {
        // Only the call with the counter at 0 shows the progress dialog, and the callbacks below
        // likewise dismiss it only at count 0.
        if (queryRetryCount == 0) {
            showProgressDialog();
        }
        Logger.getInstance().error(RechargeFragment.class.getName(), "ipay_log_tag:--query_ipay_recharge_result--" + orderId);
        OrderResultRequest request = new OrderResultRequest(mContext);
        // Same order id and type arguments as queryMolpayResult; both poll the server for the same
        // kind of order result.
        request.setOrderAndType(orderId, 0);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String s) {
                if (queryRetryCount == 0) {
                    dismissProgressDialog();
                }
                Logger.getInstance().error(RechargeFragment.class.getName(), "ipay_log_tag:--onDataSuccess--" + s);
                try {
                    eventLogger.logEvent("ipay_result_success");
                    eventLogger.logEvent("ipay_result_success_" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_success_pay");
                    JSONObject json = new JSONObject(s);
                    // getInt throws if charge_base_amount or charge_reward_amount is absent, which
                    // lands in the outer catch and leaves this screen open with no result page.
                    int base_amount = json.getInt("charge_base_amount");
                    int reward_amount = json.getInt("charge_reward_amount");
                    try {
                        // charge_pay_amount has its own catch, so a missing value only skips the
                        // purchase logging; a positive value such as 25 is logged as a purchase of
                        // 25 in ServerConfig.currencyCode and sent to Tracker with this order id.
                        float pay_amount = json.getInt("charge_pay_amount");
                        if (pay_amount > 0) {
                            eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                            try {
                                Tracker.sendEvent(new Tracker.Event(6)
                                        .setName("pay")
                                        .setCurrency(ServerConfig.currencyCode)
                                        .setOrderId(orderId)
                                        .setQuantity(1.0)
                                        .setPrice(pay_amount)
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    String msg = "";
                    if (base_amount > 0) {
                        // For base_amount 50 the text is "Congrats you winning50 coins!"; a zero
                        // or negative amount sends neither a message nor a product type.
                        msg = "Congrats you winning" + base_amount + " coins!";
                    }
                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);

                    resultIntent.putExtra("order_id", orderId);
                    if (!TextUtils.isEmpty(msg)) {
                        resultIntent.putExtra("pay_result_msg", msg);
                        resultIntent.putExtra("pay_product_type", deliveryEntity.info.product_type);
                    }
                    startActivity(resultIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                if (queryRetryCount == 0) {
                    dismissProgressDialog();
                }
                // The counter grows before the check: the first failure sets 1 and retries after
                // 1000 ms, the second sets 2 and retries, the third sets 3 and stops, so at most
                // three requests are sent per order.
                queryRetryCount++;
                if (queryRetryCount <= 2) {
                    AndroidContext.postDelayed(new Runnable() { // 如果查询没有返回，那么再次请求两次;
                        @Override
                        public void run() {
                            queryIpayResult(orderId);
                        }
                    }, 1000);
                } else {
                    // After the last attempt the failure is logged under several event names, one
                    // of them suffixed with the error code, and the server message is toasted; no
                    // result screen opens.
                    Logger.getInstance().error(RechargeFragment.class.getName(), "ipay_log_tag:--onDataFail--errorCode--" + errorCode + "-message--" + message);
                    eventLogger.logEvent("ipay_result_fial");
                    eventLogger.logEvent("ipay_result_fial" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_fial_pay_" + ServerConfig.currencyCode);
                    eventLogger.logEvent("ipay_result_fial_pay");
                    eventLogger.logEvent("ipay_result_fial_pay" + errorCode);
                    ToastUtils.showToast(mContext, message);
                }

            }
        });
        request.execute();
    }

    /**
     * Failed-query count for platform-200 orders; the PaymentListener in payAction resets it to 0
     * before the first query.
     */
    private int molPayRetryCount;

    private void queryMolpayResult(final String orderId) {
        // Same flow as queryIpayResult for platform 200. molPayRetryCount is reset to 0 in the
        // payment callback before the first call; the dialog belongs to the first attempt only.
        if (molPayRetryCount == 0) {
            showProgressDialog();
        }
        OrderResultRequest request = new OrderResultRequest(mContext);
        request.setOrderAndType(orderId, 0);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String s) {
                // Unlike queryIpayResult, a success dismisses the progress dialog on every
                // attempt, not only the first.
                dismissProgressDialog();
                eventLogger.logEvent("molpay_result_success");
                eventLogger.logEvent("molpay_result_success" + ServerConfig.currencyCode);
                eventLogger.logEvent("molpay_result_success_pay");
                Logger.getInstance().error(PayOrderActivity.class.getName(), "--queryPayResultNew--onDataSuccess--" + s);
                try {
                    JSONObject json = new JSONObject(s);
                    int base_amount = json.getInt("charge_base_amount");
                    int reward_amount = json.getInt("charge_reward_amount");
                    try {
                        float pay_amount = json.getInt("charge_pay_amount");
                        if (pay_amount > 0) {
                            eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                            try {
                                Tracker.sendEvent(new Tracker.Event(6)
                                        .setName("pay")
                                        .setCurrency(ServerConfig.currencyCode)
                                        .setOrderId(orderId)
                                        .setQuantity(1.0)
                                        .setPrice(pay_amount)
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String msg = "";
                    if (base_amount > 0) {
                        msg = "Congrats you winning" + base_amount + " coins!";
                    }
                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);

                    resultIntent.putExtra("order_id", orderId);
                    if (!TextUtils.isEmpty(msg)) {
                        resultIntent.putExtra("pay_result_msg", msg);
                        resultIntent.putExtra("pay_product_type", deliveryEntity.info.product_type);
                    }
                    startActivity(resultIntent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                if (molPayRetryCount == 0) {
                    dismissProgressDialog();
                }
                molPayRetryCount++;
                // Same retry budget as queryIpayResult: at most three requests, 1000 ms apart,
                // before the failure events and toast.
                if (molPayRetryCount <= 2) {
                    AndroidContext.postDelayed(new Runnable() { // 如果查询没有返回，那么再次请求两次;
                        @Override
                        public void run() {
                            queryMolpayResult(orderId);
                        }
                    }, 1000);
                } else {
                    eventLogger.logEvent("molpay_result_fial");
                    eventLogger.logEvent("molpay_result_fial" + ServerConfig.currencyCode);
                    eventLogger.logEvent("molpay_result_fial_pay" + ServerConfig.currencyCode);
                    eventLogger.logEvent("molpay_result_fial_pay");
                    eventLogger.logEvent("molpay_result_fial_pay" + errorCode);
                    ToastUtils.showToast(mContext, message);
                }
            }
        });
        request.execute();
    }

    private void submitWalletPay(String orderId) {
        // Confirms the payment with PayConfirmRequest; on success a synthetic success result goes
        // into onActivityResult, which opens PayResultActivity for payOrderParam.orderId. This
        // method dismisses the progress dialog but never shows one itself.
        PayConfirmRequest request = new PayConfirmRequest(mContext);
        request.appendParams(orderId);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String s) {
                dismissProgressDialog();
                Intent data = new Intent();
                data.putExtra("pay_result", "success");
                onActivityResult(REQUEST_CODE_PAY, RESULT_OK, data);
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
        request.execute();
    }

    /**
     * 加载收货信息
     */
    private void loadDeliveryInfo() {
        // The address loading view is hidden and the progress dialog is used for the whole
        // delivery request.
        mLoadingAddressView.setVisibility(View.GONE);
        showProgressDialog();
        DealedPayDetailRequest request = new DealedPayDetailRequest(mContext);
        request.appendParams(intentOrderId);
        request.setListener(new DataCallback<PaymentData>() {
            @Override
            public void onDataSuccess(PaymentData data) {
                dismissProgressDialog();
                Logger.getInstance().error(PayOrderActivity.class.getName(), "--DeliveryEntity--onDataSuccess--" + data);
                // The success steps run in this order because refreshOrderViews needs
                // payOrderParam and addressEntity, and loadPayConfig ends in updatePayAmount,
                // which needs deliveryEntity.info and the refreshed product views.
                deliveryEntity = data;
                fillOrderParam();
                fillAddressEntity();
                refreshOrderViews();
                loadPayConfig();
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                // On failure only a toast appears; deliveryEntity stays null and the views stay
                // empty, with no pay configuration requested.
                dismissProgressDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
        request.execute();
    }

    private void loadPayConfig() {
        ConfigDetail configDetail = new ConfigDetail(App.getAppContext());
        configDetail.setListener(new DataCallback<PayConfig>() {

            @Override
            public void onDataSuccess(PayConfig payConfig) {
                dismissProgressBar();
                try {

                    try {
                        // money_xchange is stored only when it parses to a positive number; a
                        // parse failure is printed and processing continues, while a null
                        // payConfig throws into the outer catch.
                        if (Double.valueOf(payConfig.money_xchange) > 0) {
                            UserSession.putString("money_type", payConfig.money_xchange + "");
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // The first channel's limit is stored when positive; a null or empty
                    // switch_pay throws here into the outer catch, which skips the payConfig
                    // assignment, the channel list and updatePayAmount.
                    float mic = payConfig.switch_pay.get(0).limit;
                    if (mic > 0) {
                        UserSession.putString("money_limit_20171019", mic + "");
                    }


                    PayOrderActivity.this.payConfig = payConfig;
                    if (payConfig != null) {
                        List<PaymentChannel> list = PayOrderActivity.this.payConfig.switch_pay;
                        if (list != null && list.size() > 0) {
                            List<PaymentChannel> list1 = new ArrayList<PaymentChannel>();
                            PaymentChannel entity;
                            try {
                                for (int i = 0; i < list.size(); i++) {
                                    entity = list.get(i);
                                    // 过滤 pay_platform 200 / pay_channel 201 的渠道
                                    if (entity.pay_platform != 200 || entity.pay_channel != 201) {
                                        list1.add(entity);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mPayTypeView.refresh(list1);
                        }
                        // Runs after the channel refresh so autoChoose and the amount see the new
                        // list; it also runs when switch_pay was null or empty.
                        updatePayAmount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onDataFail(String errorCode, String message) {
                // Without the pay configuration the screen closes.
                dismissProgressBar();
                finish();
            }
        });
        configDetail.execute();
    }

    private void refreshOrderViews() {
        // Address first, then product; both read deliveryEntity and payOrderParam filled just
        // before in loadDeliveryInfo.
        updateAddressView();
        updateProductView();
    }

    private void updateAddressView() {
        try {
            Logger.getInstance().error(PayOrderActivity.class.getName(), "--updateAddressView--mDeliveryEntity.info.product_type--" + deliveryEntity.info.product_type);
            // The address section appears only for product types that need delivery data; when the
            // order's own data is incomplete, fetchAddress asks for the user's saved address. Any
            // exception, such as a null info, is printed and leaves the section as it was.
            if (SpanUtils.requiresAddress(deliveryEntity.info.product_type)) {
                mAddressLayout.setVisibility(View.VISIBLE);
                mAddressLayoutenvelop.setVisibility(View.VISIBLE);
                if (checkAddressComplete()) {
                    setAddressVisible(true);
                    mAddressView.setDataAndNotify(addressEntity, payOrderParam);
                } else {
                    setAddressVisible(false);
                    fetchAddress();
                }
            } else {
                mAddressLayout.setVisibility(View.GONE);
                mAddressLayoutenvelop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateProductView() {

        // order_type 1 refreshes ProductInfoView; 2 and 4 refresh ProductBuyInfoView with true and
        // 3 with false; any other value refreshes neither view.
        if (deliveryEntity.info.order_type == 1) {
            mProductInfoView.refresh(payOrderParam);
            setTitle(R.string.confirm);
        } else if (deliveryEntity.info.order_type == 2 || deliveryEntity.info.order_type == 4) {
            mProductBuyInfoView.refresh(payOrderParam, true);
            setTitle(R.string.confirm);
        } else if (deliveryEntity.info.order_type == 3) {
            mProductBuyInfoView.refresh(payOrderParam, false);
            setTitle(R.string.confirm);
        }
    }

    /**
     * 刷新支付金额标签和支付方式
     */
    private void updatePayAmount() {
        // getPayAmount runs once before and once after autoChoose, so for order_type 1 the label
        // follows the minimum-of-1 rule of whichever platform autoChoose selected, while
        // updatePayNum received the earlier value.
        mPayTypeView.updatePayNum(Float.parseFloat(getPayAmount()), false);
        mPayTypeView.autoChoose();
        mPayLabel.setText(ServerConfig.currencySymbol + getPayAmount());
    }

    /**
     * 获取待支付金额
     */
    private String getPayAmount() {
        String amountStr = null;
        // For order_type 1 the real price from the order is also pushed into mPayTypeView;
        // platform 100 raises a price below 1 to 1, so 0.5 becomes 1 before formatting while 3.2
        // stays 3.2. parseFloat throws on a null or non-numeric price.
        if (deliveryEntity.info.order_type == 1) {
            float amount = Float.parseFloat(deliveryEntity.info.order_pay_real_price);
            mPayTypeView.updatePayNum(amount);
            if (mPayTypeView.getPayPlatform() == 100 && amount < 1) { // ipay 最低金额为1
                amount = 1;
            }
            amountStr = SpanUtils.formatPrice(String.valueOf(amount));
        } else {
            // Every other order_type takes the already formatted price string from
            // mProductBuyInfoView; callers parse the returned string again as a float.
            amountStr = mProductBuyInfoView.getPayPrice();
        }
        return amountStr;
    }

    private void fillOrderParam() {
        payOrderParam = new PayOrderParam();
        // Copies display and payment fields from the loaded order; coin later becomes
        // pay_real_bids and productType drives every address rule and edit screen.
        payOrderParam.orderId = deliveryEntity.info.order_id;
        payOrderParam.title = deliveryEntity.info.product_title;
        payOrderParam.cost = deliveryEntity.info.order_pay_price;
        payOrderParam.coin = deliveryEntity.info.pay_shop_bids;
        payOrderParam.price = deliveryEntity.info.product_price;
        payOrderParam.coverImg = deliveryEntity.info.product_img_cover;
        payOrderParam.dealTime = deliveryEntity.info.deal_time;
        payOrderParam.productType = deliveryEntity.info.product_type;
        payOrderParam.integration = deliveryEntity.info.integration;
    }

    private void fillAddressEntity() {
        addressEntity = new AddressEntity();
        addressEntity.address = deliveryEntity.info.address;
        addressEntity.country = deliveryEntity.info.country;
        addressEntity.city = deliveryEntity.info.city;
        addressEntity.zip_code = deliveryEntity.info.zip_code;
        addressEntity.apt = deliveryEntity.info.apt;
        addressEntity.address_detail = deliveryEntity.info.address_detail;
        addressEntity.alipay_name = deliveryEntity.info.alipay_name;
        addressEntity.alipay_num = deliveryEntity.info.alipay_num;
        addressEntity.mobile_num = deliveryEntity.info.mobile_num;
        addressEntity.remark = deliveryEntity.info.address_remark;
        addressEntity.true_name = deliveryEntity.info.true_name;
        // The QQ number comes from third_account, the same key buildPayRequestParams fills from
        // qqNum, and the remark comes from address_remark.
        addressEntity.qq_num = deliveryEntity.info.third_account;
    }

    private void setAddressVisible(boolean visible) {
        if (visible) {
            mAddressView.setVisibility(View.VISIBLE);
            mAddAddressAction.setVisibility(View.GONE);
        } else {
            mAddressView.setVisibility(View.GONE);
            mAddAddressAction.setVisibility(View.VISIBLE);
        }
    }

    private void fetchAddress() {
        showProgressDialog();
        AddressGetRequest request = new AddressGetRequest(mContext);
        request.setListener(new DataCallback<AddressEntity>() {
            @Override
            public void onDataSuccess(AddressEntity entity) {
                dismissProgressDialog();
                addressEntity = entity;

                if (checkAddressComplete()) {
                    setAddressVisible(true);
                    mAddressView.setDataAndNotify(addressEntity, payOrderParam);
                } else {
                    setAddressVisible(false);
                }
            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                setAddressVisible(false);
            }
        });
        request.execute();
    }

    private boolean checkAddressComplete() {
        // Alipay, mobile and QQ products take their account fields as they are and are complete
        // when isAddressValid says so.
        if (!SpanUtils.isAddressType(payOrderParam.productType)) {
            receiverName = addressEntity.true_name;
            mobileNum = addressEntity.mobile_num;
            qqNum = addressEntity.qq_num;
            alipayNum = addressEntity.alipay_num;
            alipayName = addressEntity.alipay_name;
            return isAddressValid();
        }
        // For a postal address all seven of name, mobile, region, detail, country, city and zip
        // code must be non-empty, while apt and remark may be empty. Values are copied into this
        // activity's fields only on success, so an incomplete address leaves the earlier values
        // in place.
        if (!TextUtils.isEmpty(addressEntity.true_name) && !TextUtils.isEmpty(addressEntity.mobile_num)
                && !TextUtils.isEmpty(addressEntity.address) && !TextUtils.isEmpty(addressEntity.address_detail)
                && !TextUtils.isEmpty(addressEntity.country) && !TextUtils.isEmpty(addressEntity.city)
                && !TextUtils.isEmpty(addressEntity.zip_code)) {
            country = addressEntity.country;
            apt = addressEntity.apt;
            city = addressEntity.city;
            zipCode = addressEntity.zip_code;
            receiverName = addressEntity.true_name;
            mobileNum = addressEntity.mobile_num;
            address = addressEntity.address;
            addressDetail = addressEntity.address_detail;
            remark = addressEntity.remark;
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.mAddAddressAction)
    public void addAddressAction() {
        // Opens the edit screen that matches the product type; only the postal screen gets
        // pre-filled values and the order id. Every branch gets perfect_type "perfect_order", the
        // value addAddress accepts on an AddressEditEvent.
        Intent intent;
        if (SpanUtils.isAlipayProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectAlipayActivity.class);
        } else if (SpanUtils.isMobileProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectMobileActivity.class);
        } else if (SpanUtils.isQqProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectQQActivity.class);
        } else {
            intent = new Intent(mContext, PerfectAddressActivity.class);
            intent.putExtra("mobile", mobileNum);
            intent.putExtra("region", address);
            intent.putExtra("remark", remark);
            intent.putExtra("detail_address", addressDetail);
            intent.putExtra("perfect_type", "perfect_order");
            intent.putExtra("perfect_order_id", orderId);
            intent.putExtra("mode", 1);
        }
        intent.putExtra("perfect_type", "perfect_order");
        startActivity(intent);
    }

    @OnClick(R.id.mAddressLayout)
    public void addressAction() {
        // Unlike addAddressAction, every branch pre-fills the fields stored by
        // checkAddressComplete so the edit screen opens with the current values, and the postal
        // branch sends no order id.
        Intent intent;
        if (SpanUtils.isAlipayProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectAlipayActivity.class);
            intent.putExtra("alipay", alipayNum);
            intent.putExtra("alipay_name", alipayName);
            intent.putExtra("receiver_name", receiverName);
        } else if (SpanUtils.isMobileProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectMobileActivity.class);
            intent.putExtra("mobile", mobileNum);
            intent.putExtra("receiver_name", receiverName);
        } else if (SpanUtils.isQqProduct(payOrderParam.productType)) {
            intent = new Intent(mContext, PerfectQQActivity.class);
            intent.putExtra("qq", qqNum);
            intent.putExtra("receiver_name", receiverName);
        } else {
            intent = new Intent(mContext, PerfectAddressActivity.class);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("mobile", mobileNum);
            intent.putExtra("region", address);
            intent.putExtra("COUNTRY_KEY", country);
            intent.putExtra("APT_KEY", apt);
            intent.putExtra("CITY_KEY", city);
            intent.putExtra("ZIPCODE_KEY", zipCode);
            intent.putExtra("detail_address", addressDetail);
            intent.putExtra("remark", remark);
        }
        intent.putExtra("perfect_type", "perfect_order");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAddress(AddressEditEvent event) {
        // Only edits tagged perfect_order apply. The entity is updated in place and checked again,
        // but an incomplete result only shows the add button and does not call fetchAddress as
        // updateAddressView does; with no try block, deliveryEntity must already be loaded.
        if ("perfect_order".equals(event.perfectType)) {
            if (addressEntity == null) {
                addressEntity = new AddressEntity();
            }
            addressEntity.update(event);
            if (SpanUtils.requiresAddress(deliveryEntity.info.product_type)) {
                mAddressLayout.setVisibility(View.VISIBLE);
                mAddressLayoutenvelop.setVisibility(View.VISIBLE);
                if (checkAddressComplete()) {
                    setAddressVisible(true);
                    mAddressView.setDataAndNotify(addressEntity, payOrderParam);
                } else {
                    setAddressVisible(false);
                }
            } else {
                mAddressLayout.setVisibility(View.GONE);
                mAddressLayoutenvelop.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(AddressUpdateEvent event) {
        // Handles every AddressUpdateEvent regardless of its type with the same check as
        // addAddress; errors such as an unloaded deliveryEntity are printed and ignored.
        try {
            if (addressEntity == null) {
                addressEntity = new AddressEntity();
            }
            addressEntity.update(event);
            if (SpanUtils.requiresAddress(deliveryEntity.info.product_type)) {
                mAddressLayout.setVisibility(View.VISIBLE);
                mAddressLayoutenvelop.setVisibility(View.VISIBLE);
                if (checkAddressComplete()) {
                    setAddressVisible(true);
                    mAddressView.setDataAndNotify(addressEntity, payOrderParam);
                } else {
                    setAddressVisible(false);
                }
            } else {
                mAddressLayout.setVisibility(View.GONE);
                mAddressLayoutenvelop.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isAddressValid() {
        // Checks the string fields filled by checkAddressComplete, not addressEntity, so for
        // postal products only values copied by a successful complete check count; before any
        // success those fields are null and the check fails.
        boolean addressValid;
        if (SpanUtils.isAlipayProduct(payOrderParam.productType)) {
            //支付宝收货地址信息
            addressValid = !TextUtils.isEmpty(alipayNum) && !TextUtils.isEmpty(alipayName);
        } else if (SpanUtils.isMobileProduct(payOrderParam.productType)) {
            //话费充值收货地址信息
            addressValid = !TextUtils.isEmpty(mobileNum);
        } else if (SpanUtils.isQqProduct(payOrderParam.productType)) {
            //qq充值收货地址信息
            addressValid = !TextUtils.isEmpty(qqNum);
        } else {
            // A product type that needs no address passes; otherwise six fields must be non-empty
            // (name, mobile, detail, country, zip code and city), while region, apt and remark are
            // not checked here.
            addressValid = !SpanUtils.requiresAddress(payOrderParam.productType) ||
                    //普通商品
                    (!TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(mobileNum)
                            && !TextUtils.isEmpty(addressDetail) && !TextUtils.isEmpty(country)
                            && !TextUtils.isEmpty(zipCode) && !TextUtils.isEmpty(city));
        }
        return addressValid;
    }

    private PayRequestParams buildPayRequestParams() {
        // Starts from PayRequestParams.getDefault() and overrides a field only when the local
        // value is non-empty, so a missing value keeps the default rather than sending null or an
        // empty string.
        PayRequestParams payRequestParams = PayRequestParams.getDefault();
        if (!TextUtils.isEmpty(address)) {
            payRequestParams.address = address;
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            payRequestParams.address_detail = addressDetail;
        }
        if (!TextUtils.isEmpty(alipayName)) {
            payRequestParams.alipay_name = alipayName;
        }
        if (!TextUtils.isEmpty(alipayNum)) {
            payRequestParams.alipay_num = alipayNum;
        }
        if (!TextUtils.isEmpty(mobileNum)) {
            payRequestParams.mobile_num = mobileNum;
        }
        if (!TextUtils.isEmpty(qqNum)) {
            payRequestParams.third_account = qqNum;
        }
        if (!TextUtils.isEmpty(country)) {
            payRequestParams.country = country;
        }
        if (!TextUtils.isEmpty(city)) {
            payRequestParams.city = city;
        }
        if (!TextUtils.isEmpty(zipCode)) {
            payRequestParams.zip_code = zipCode;
        }
        if (!TextUtils.isEmpty(apt)) {
            payRequestParams.apt = apt;
        }
        if (!TextUtils.isEmpty(receiverName)) {
            payRequestParams.true_name = receiverName;
        }
        if (!TextUtils.isEmpty(payOrderParam.orderId)) {
            payRequestParams.order_id = payOrderParam.orderId;
        }
        if (!TextUtils.isEmpty(mRemarkValue.getText().toString().trim())) {
            payRequestParams.remark = mRemarkValue.getText().toString().trim();
        }
        // The braceless if covers only the is_balance line, so is_balance keeps its default when
        // the buy-info view is hidden, while mode is set to 1 in every case.
        if (mProductBuyInfoView.getVisibility() == View.VISIBLE)
            payRequestParams.is_balance = mProductBuyInfoView.getChecked() ? 1 : 0;
        payRequestParams.mode = 1;
        //支付参数
        payRequestParams.channel = mPayTypeView.getChannel();
        // Platform and channel come from the current mPayTypeView selection, the same selection
        // payAction reads again when the submit succeeds.
        payRequestParams.pay_platform = mPayTypeView.getPayPlatform();
        payRequestParams.pay_real_bids = payOrderParam.coin;
        // 是否抵扣
        payRequestParams.is_discount = discountFlag;
        return payRequestParams;
    }

    /**
     * 确认奖励订单
     */
    private void confirmRewardOrder() {
        try {
            // Confirms with ActivityPayRequest using intentOrderId; success opens
            // PayResultActivity for that id and finishes, failure toasts the server message and
            // keeps the screen open.
            showProgressDialog();
            ActivityPayRequest request = new ActivityPayRequest(mContext);
            request.appendParams(intentOrderId);
            request.setListener(new DataCallback<String>() {
                @Override
                public void onDataSuccess(String s) {
                    dismissProgressDialog();

                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                    resultIntent.putExtra("order_id", intentOrderId);
                    startActivity(resultIntent);
                    finish();

                }

                @Override
                public void onDataFail(String errorCode, String message) {
                    dismissProgressDialog();
                    ToastUtils.showToast(mContext, message);
                }
            });
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stripePayEvent(StripeResultEvent event) {
        try {
            // Only events with resultCode "0" are handled; any other code is ignored, and a null
            // code throws into the catch below.
            if (event.resultCode.equals("0")) {
                if (event.success) {
                    eventLogger.logEvent("stripe_pay_success");
                    eventLogger.logEvent("stripe_pay_success" + ServerConfig.currencyCode);
                    eventLogger.logEvent("stripe_pay_success_pay");
                    Logger.getInstance().error(PayOrderActivity.class.getName(), "--stripePayEvent--pay--success--" + event.payAmount);
                    // Integer.valueOf and Float.valueOf throw on non-numeric amounts, which skips
                    // both the purchase logging and the result screen.
                    int base_amount = Integer.valueOf(event.baseAmount);
                    int reward_amount = Integer.valueOf(event.rewardAmount);
                    float pay_amount = Float.valueOf(event.payAmount);
                    if (pay_amount > 0) {
                        eventLogger.logPurchase(BigDecimal.valueOf(pay_amount), Currency.getInstance(ServerConfig.currencyCode));
                        try {
                            Tracker.sendEvent(new Tracker.Event(6)
                                    .setName("pay")
                                    .setCurrency(ServerConfig.currencyCode)
                                    .setOrderId(orderId)
                                    .setQuantity(1.0)
                                    .setPrice(pay_amount)
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    String msg = "";
                    if (base_amount > 0) {
                        msg = "Congrats you winning" + base_amount + " coins!";
                    }
                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                    // orderId here is the one set when PaySubmitRequest succeeded in payAction;
                    // base_amount decides the message in the same way as the result queries.
                    resultIntent.putExtra("order_id", orderId);
                    if (!TextUtils.isEmpty(msg)) {
                        resultIntent.putExtra("pay_result_msg", msg);
                        resultIntent.putExtra("pay_product_type", deliveryEntity.info.product_type);
                    }
                    startActivity(resultIntent);
                    finish();
                } else {
                    Logger.getInstance().error(PayOrderActivity.class.getName(), "--stripePayEvent--pay--fail--" + event.errorMessage);
                    ToastUtils.showToast(mContext, event.errorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.mPayAction)
    public void payAction() {
        // Checks run in this order: protocol accepted, address valid, then the reward branch; an
        // exception from isAddressValid, for example a null payOrderParam before loading finishes,
        // cancels the click.
        if (!mProtocolView.isProtocolValid()) {
            return;
        }
        try {
            if (!isAddressValid()) {
                ToastUtils.showToast(mContext, R.string.please_complete_address_info);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (isRewardOrderToPay) {
            try {
                confirmRewardOrder(); //如果是活动奖励则自己实现支付流程
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The dialog shown here is dismissed in both callbacks of PaySubmitRequest before any
        // platform hand-off.
        showProgressDialog();
        PayRequestParams requestParams = buildPayRequestParams();
        PaySubmitRequest request = new PaySubmitRequest(mContext);
        request.setParams(requestParams);
        request.setListener(new DataCallback<PayOrderResult>() {
            @Override
            public void onDataSuccess(PayOrderResult payOrderResult) {
                dismissProgressDialog();
                // orderId is assigned only here; the platform branches below and the Stripe and
                // ipay result paths read it.
                orderId = payOrderParam.orderId;
                String pay_index = payOrderResult.pay_index;
                try {
                    // With discountFlag on and is_integration_enough "1", the order needs no
                    // external payment: the result screen opens with the user tips and the
                    // callback returns before any platform branch.
                    if ("1".equals(discountFlag)) { //打开抵扣开关
                        if (payOrderResult != null && "1".equals(payOrderResult.is_integration_enough)) {
                            String user_tips = "";
                            if (!TextUtils.isEmpty(payOrderResult.user_tips)) {
                                user_tips = payOrderResult.user_tips;
                            }
                            Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                            resultIntent.putExtra("order_id", orderId);
                            if (!TextUtils.isEmpty(user_tips)) {
                                resultIntent.putExtra("pay_result_msg", user_tips);
                                resultIntent.putExtra("is_integration_enough_1", true);
                            }
                            startActivity(resultIntent);
                            finish();
                            return;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try { // 下单后关闭抵扣选项
                    // The checkbox is dismissed before getChecked is read, so whether
                    // BalanceRefreshEvent is posted depends on the checked state after
                    // dismissCheckBox.
                    if (mProductBuyInfoView.getVisibility() == View.VISIBLE) {
                        mProductBuyInfoView.dismissCheckBox();
                    }
                    if (mProductBuyInfoView.getVisibility() == View.VISIBLE && mProductBuyInfoView.getChecked()) {
                        EventBus.getDefault().post(new BalanceRefreshEvent());  //抵扣情况
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Dispatch on the selected platform; the outcome returns by different routes,
                    // such as the onResume session flags for 100 and the PaymentListener below for
                    // 200.
                    if (mPayTypeView.getPayPlatform() == 6) {
                        float payRealPrice = Float.parseFloat(getPayAmount());
                        // Platform 6 gets orderId|0|userId, so order A1 for user 7 gives "A1|0|7",
                        // and its amount comes from getPayAmount rather than
                        // mPayTypeView.getAmount.
                        String patPalOrderId = orderId + "|0|" + UserSession.getCurrentUser().id + "";

                        Intent i = new Intent(PayOrderActivity.this, SampleActivity.class);
                        i.putExtra("order_id_paypal", patPalOrderId);
                        i.putExtra("order_id_luckdeal", orderId);
                        i.putExtra("acc", payRealPrice);
                        i.putExtra("pay_type", 0);
                        startActivity(i);
                        Logger.getInstance().error(PayOrderActivity.class.getName(), "orderId=" + patPalOrderId + ",amount" + payRealPrice);
                    } else if (mPayTypeView.getPayPlatform() == 300) { //Stripe
                        Logger.getInstance().error(RechargeFragment.class.getName(), "ipay_log_tag:--StripePay---orderId=" + orderId + "--amount====" + mPayTypeView.getAmount());
                        Intent intent = new Intent(mContext, StripePaymentActivity.class);
                        intent.putExtra("order_id_stripe", orderId);
                        intent.putExtra("pay_type_stripe", "0");
                        startActivity(intent);
                    } else if (mPayTypeView.getPayPlatform() == 100) { //ipay
                        Intent ipayIntent = new Intent(mContext, IPayLinksInfoActivity.class);
                        final float amount = mPayTypeView.getAmount();
                        // Platform 100 appends pay_index, so order A1, user 7 and index 2 give
                        // "A1|0|7|2"; the two session values written next are what onResume checks
                        // when this activity returns.
                        String order_id = orderId + "|0|" + UserSession.getCurrentUser().id + "|" + pay_index;
                        ipayIntent.putExtra("orderId", order_id);
                        Logger.getInstance().error(PayOrderActivity.class.getName(), "orderId=" + order_id);
                        ipayIntent.putExtra("goodsName", "Charge " + amount);
                        ipayIntent.putExtra("goodsDesc", "Charge " + amount);
                        ipayIntent.putExtra("orderAmount", amount);
                        ipayIntent.putExtra("payChannel", mPayTypeView.getPayRemark());
                        UserSession.putBoolean("ipay_is_pay_order", true);
                        UserSession.putString("ipay_pay_order_id", orderId);
                        startActivity(ipayIntent);
                    } else if (mPayTypeView.getPayPlatform() == 200) { // molpay

                        if (mPayTypeView.getChannel() == 202) {
                            final String paymentOrderId = orderId + "|0|" + UserSession.getCurrentUser().id + "|" + pay_index;

                            // The amount is multiplied by 100 into a long, so 12.34 is passed as
                            // 1234.
                            long money = BigDecimalUtils.multiplyToLong(mPayTypeView.getAmount(), 100.0F);
                            Logger.getInstance().error(PayOrderActivity.class.getName(), "oederId=" + paymentOrderId + " mPayTypeView.getAmount()=" + mPayTypeView.getAmount() + "--money=" + money);

                            final MolpayPaymentHelper paymentHelper = new MolpayPaymentHelper();
                            paymentHelper.pay(mContext, paymentOrderId, money, UserSession
                                    .getCurrentUser().id, "Bid Price", new PaymentListener() {
                                @Override
                                public void onBack(int i, Bundle bundle) {
                                    String result = bundle.getString("result");
                                    String result_info = bundle.getString("resultInfo");
                                    Logger.getInstance().error(PayOrderActivity.class.getName(), "oederId=" + paymentOrderId + " result=" + result + "--resultInfo====" + result_info);
                                    eventLogger.logEvent("molpay_result_" + result);
                                    eventLogger.logEvent("molpay_result_" + ServerConfig.currencyCode);

                                    // Whatever result the callback reports, the counter is reset
                                    // and the server is queried, so the server response decides
                                    // what the user sees.
                                    molPayRetryCount = 0;
                                    queryMolpayResult(orderId);
                                }
                            });
                        } else if (mPayTypeView.getChannel() == 201) {

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onDataFail(String errorCode, String message) {
                dismissProgressDialog();
                // Error code 050009 is routed through the same success handling as a completed
                // payment, ending at PayResultActivity.
                if ("050009".equals(errorCode)) { //跳转到结果页
                    Intent data = new Intent();
                    data.putExtra("pay_result", "success");
                    onActivityResult(REQUEST_CODE_PAY, RESULT_OK, data);
                } else {
                    ToastUtils.showToast(mContext, message);
                }
            }
        });
        request.execute();
    }

    private boolean isPayAmountZero() {
        // The cast truncates toward zero, so an amount of 0.99 counts as zero and 1.0 does not.
        return (int) Float.parseFloat(getPayAmount()) == 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayEvent(final AlipayResultEvent event) {
        // Forwards the event's intent; its resultCode extra, if present, is what onActivityResult
        // turns into success or cancel.
        onActivityResult(REQUEST_CODE_PAY, RESULT_OK, event.intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPalOrderCallbackEvent(final PayPalResultEvent event) {
        // Same forwarding as alipayEvent, with the PayPal event's intent.
        onActivityResult(REQUEST_CODE_PAY, RESULT_OK, event.intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent is ignored. A non-empty resultCode extra overrides the incoming codes:
        // "success" in any letter case maps to success and any other non-empty value to cancel;
        // without it the existing pay_result extra decides.
        if (data != null) {
            Bundle extras = data.getExtras();
            String flag = extras.getString("resultCode");
            if (!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("success")) {
                requestCode = REQUEST_CODE_PAY;
                data.putExtra("pay_result", "success");
                resultCode = RESULT_OK;
            } else if (!TextUtils.isEmpty(flag)) {
                requestCode = REQUEST_CODE_PAY;
                data.putExtra("pay_result", "cancel");
                resultCode = RESULT_OK;
            }

            if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("pay_result");
                dismissProgressDialog();
                if ("success".equals(result)) {
                    ToastUtils.showToast(mContext, R.string.pay_successfully);
                    Intent resultIntent = new Intent(mContext, PayResultActivity.class);
                    // The result screen uses payOrderParam.orderId rather than orderId, so it has
                    // an id even when no submit has succeeded, as in the 050009 branch.
                    resultIntent.putExtra("order_id", payOrderParam.orderId);
                    startActivity(resultIntent);
                    finish();
                } else if ("fail".equals(result)) {
                    ToastUtils.showToast(mContext, R.string.pay_failed);
                } else if ("cancel".equals(result)) {
                    ToastUtils.showToast(mContext, R.string.cancel);
                } else if ("invalid".equals(result)) {
                    ToastUtils.showToast(mContext, R.string.not_install_wechat);
                }
                // Any other pay_result value shows no toast, but error_msg and extra_msg are still
                // logged for every handled result.
                String msg = extras.getString("error_msg");
                String extraMsg = extras.getString("extra_msg");
                Logger.getInstance().debug("recharge_pay", msg + "--" + extraMsg);
            }
        }
    }

    @OnClick(R.id.mProtocolView)
    public void protocolAction() {
        // Opens the terms page from ServerConfig.termsUrl in WebViewActivity under the user
        // agreement title.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.user_agreement));
        intent.putExtra("web_url", ServerConfig.termsUrl);
        startActivity(intent);
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void onPayPriceChanged(boolean isChecked) {
        // The checkbox state sets discountFlag, and the amount and label are recomputed because
        // getPayAmount reads the buy-info price for those order types.
        if (isChecked) {
            discountFlag = "1";
        } else {
            discountFlag = "0";
        }
        updatePayAmount();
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
    public void onIpaynowTransResult(ResponseParams response) {
        // Maps the plugin's response code onto the pay_result values onActivityResult understands;
        // a null respCode would throw here.
        String respCode = response.respCode;
        Intent data = new Intent();
        if (respCode.equals("00")) { //支付成功
            data.putExtra("pay_result", "success");
        } else if (respCode.equals("02")) { //取消
            data.putExtra("pay_result", "cancel");
        } else { //失败
            data.putExtra("pay_result", "fail");
        }
        onActivityResult(REQUEST_CODE_PAY, RESULT_OK, data);
    }
}
