/*
 * Shows the price of one bid, loads the pay configuration, creates a charge order for the chosen
 * pay type and starts the pay flow that matches it, then turns the outcome into a finished screen
 * or a toast. process reads the order_param extra and calls loadSettings, whose success fills
 * PayTypeView; submitOrderAction posts the order, and onOrderCreated routes it by pay platform.
 * Outcomes return by several paths: the iPaynow receiver, the PayHelper callback, an EventBus
 * RechargeResultEvent, and server queries made in onResume after the QR and iPay screens. Each of
 * these hands an Intent to onActivityResult under payRequestCode, except a failed server query,
 * which only shows its message. Flags in UserSession carry state across the other screens.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.entity.PayOrderParam;
import com.valrevel.win.flash.entity.QRCodeEntity;
import com.valrevel.win.flash.widget.custom.ExpandableView;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChargeOrderResult;
import unnamed.ConfigDetail;
import unnamed.ChargeOrderSubmitWithType;
import unnamed.DataCallback;
import unnamed.JsonUtils;
import unnamed.AndroidContext;
import unnamed.Logger;
import unnamed.OrderResultRequest;
import unnamed.RechargeResultEvent;
import unnamed.PayConfig;
import unnamed.PayHelper;
import unnamed.ServerConfig;
import unnamed.SpanUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * Implements ReceivePayResult so that onOrderCreated can register this activity as the iPaynow
 * result receiver.
 */
public class BiddingRechargeActivity extends BaseActivity implements ReceivePayResult {

    @BindView(R.id.mSumMoneyLabel)
    TextView mSumMoneyLabel;
    @BindView(R.id.mTitleLabel)
    TextView mTitleLabel;
    @BindView(R.id.mCostMoneyLabel)
    TextView mCostMoneyLabel;
    @BindView(R.id.mPayTypeView)
    PayTypeView mPayTypeView;
    @BindView(R.id.mPayAction)
    Button mPayAction;
    @BindView(R.id.mExpandableView)
    ExpandableView mExpandableView;
    @BindView(R.id.mArrowImg)
    ImageView mArrowImg;
    @BindView(R.id.mProtocolView)
    ProtocolView mProtocolView;

    /**
     * Every in-class call of onActivityResult passes this code, and onActivityResult acts on
     * pay_result only when it sees this code with RESULT_OK.
     */
    private static int payRequestCode = 1010;
    private int pendingPayType;
    /**
     * Read from the order_param extra in process; its cost string feeds the labels, the
     * PayTypeView amount and the order amount through Float.parseFloat, so it has to be present
     * and numeric.
     */
    private PayOrderParam orderParam;
    /**
     * Starts open; arrowAction flips it and picks the up or down arrow from the new value.
     */
    public boolean expanded = true;
    /**
     * Set from each created order and returned to the caller by finishWithSuccess.
     */
    private String orderId;
    private AppEventsLogger eventLogger;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.pay_order);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_bidding_recharge;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // Initialised with this activity before any order can reach the pay call in the ipaynow
        // branch.
        IpaynowPlugin.getInstance().init(this);
        eventLogger = AppEventsLogger.newLogger(this.mContext);
        orderParam = getIntent().getParcelableExtra("order_param");
        // The same formatted cost fills both the total and the cost label.
        mSumMoneyLabel.setText(SpanUtils.formatAmount(orderParam.cost));
        mCostMoneyLabel.setText(SpanUtils.formatAmount(orderParam.cost));
        // A fixed suffix is appended to the order title.
        mTitleLabel.setText(orderParam.title + "竞拍一次");
        // Pay types appear only once the configuration request succeeds; if it fails, the screen
        // closes.
        loadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pay_scan_flag is reset as soon as it is seen, so a set flag lasts for one resume only.
        // Back from the QR screen, the order the code was shown for is queried.
        if (UserSession.getBoolean("pay_scan_flag")) {
            UserSession.putBoolean("pay_scan_flag", false);
            queryPayResult(UserSession.getString("pay_scan_orderid"));
        }
        // Back from an iPay checkout that was sent: both flags are cleared before the query, as on
        // the recharge screen.
        if (UserSession.getBoolean("ipay_is_recharge_order") && UserSession.getBoolean("ipay_request_order_success")) {
            UserSession.putBoolean("ipay_request_order_success", false);
            UserSession.putBoolean("ipay_is_recharge_order", false);
            queryPayResult(UserSession.getString("ipay_recharge_order_id"));
        }
    }

    /**
     * Asks the server whether the charge order is paid. A paid order takes the shared success
     * path; otherwise the server's message is shown.
     */
    private void queryPayResult(String payOrderId) {
        showProgressDialog();
        OrderResultRequest request = new OrderResultRequest(mContext);
        // The 1 sent with the order id is the same value submitStatus passes as the last argument
        // in submitOrderAction.
        request.setOrderAndType(payOrderId, 1);
        request.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String result) {
                // A paid order is reported as pay_result success under payRequestCode, so
                // onActivityResult dismisses the dialog and calls finishWithSuccess.
                Intent data = new Intent();
                data.putExtra("pay_result", "success");
                onActivityResult(payRequestCode, RESULT_OK, data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
        request.execute();
    }

    private void loadSettings() {
        ConfigDetail configRequest = new ConfigDetail(App.getAppContext());
        // The raw result is cast to PayConfig; a failure shows the message and closes the
        // activity.
        configRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onSettingsLoaded((PayConfig) data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                ToastUtils.showToast(mContext, msg);
                finish();
            }
        });
        configRequest.execute();
    }

    private void onSettingsLoaded(PayConfig config) {
        dismissProgressBar();
        //初始化币种设置
        try {
            // An unparsable money_xchange only skips the money_type setting, and the outer catch
            // lets a failure reading the first switch_pay limit, such as an empty list, fall
            // through to the steps below.
            try {
                // Only a positive rate is stored; "0" or "-1" leaves any earlier money_type in
                // place.
                if (Double.valueOf(config.money_xchange) > 0) {
                    UserSession.putString("money_type", config.money_xchange + "");
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            //初始化价格限制
            float money_20171019 = config.switch_pay.get(0).limit;
            // The limit comes from the first pay switch only and is stored as text only when it is
            // positive.
            if (money_20171019 > 0) {
                UserSession.putString("money_limit_20171019", money_20171019 + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole config is also kept as JSON under system_setting.
        UserSession.putString("system_setting", JsonUtils.toJson(config));
        // The order cost is given to PayTypeView before its list is rebuilt from switch_pay and a
        // type is picked.
        mPayTypeView.updatePayNum(Float.parseFloat(orderParam.cost));
        mPayTypeView.refresh(config.switch_pay);
        mPayTypeView.autoChoose();
    }

    @OnClick(R.id.mArrowAction)
    public void arrowAction() {
        expanded = !expanded;
        mExpandableView.updateState(expanded);
        if (expanded) {
            mArrowImg.setImageResource(R.drawable.up);
        } else {
            mArrowImg.setImageResource(R.drawable.down);
        }
    }

    @OnClick(R.id.mPayAction)
    public void submitOrderAction() {

        // An invalid protocol state ends the submit here, before any check of the pay type.
        if (!mProtocolView.isProtocolValid()) {
            return;
        }

        if (mPayTypeView.getPayTypeSelected() == null) {
            ToastUtils.showToast(mContext, R.string.please_choose_pay_type);
            return;
        }

        // The dialog stays up until the order request fails or onOrderCreated dismisses it.
        showProgressDialog();

        ChargeOrderSubmitWithType orderRequest = new ChargeOrderSubmitWithType(mContext);

        String unit = "0";

        // The unit is always "0"; the cost string is parsed again here, so "12.5" is sent as
        // 12.5f.
        orderRequest.setChargeWithActivityType(Float.parseFloat(orderParam.cost), mPayTypeView.getChannel(),
                mPayTypeView.getPayPlatform(), unit, 1);

        orderRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onOrderCreated((ChargeOrderResult) data);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
        orderRequest.execute();
    }

    private void onOrderCreated(ChargeOrderResult result) {
        dismissProgressDialog();
        orderId = result.order_id;
        // The branch is picked by the selected type's pay platform; a platform that matches no
        // branch creates the order but starts no payment.
        if (mPayTypeView.getPayPlatform() == 1) {
            // PayHelper gets a query-style string, e.g. trans_id T1 and random_aid A1 give
            // "transid=T1&appid=A1", and its callback result goes straight to onActivityResult.
            String transId = "transid=" + result.trans_id + "&appid=" + result.random_aid;
            PayHelper.startPayment(BiddingRechargeActivity.this, transId, mPayTypeView.getChannel(),
                    result.random_pid, result.wap_pay_url, new PayHelper.PayResultCallback() {
                        @Override
                        public void onResult(Intent data) {
                            onActivityResult(payRequestCode, RESULT_OK, data);
                        }
                    });
        } else if (mPayTypeView.getPayPlatform() == 2) {
            PayHelper.startWechatPay(BiddingRechargeActivity.this, result.trans_id, result.order_id,
                    mPayTypeView.getChannel());
        } else if (mPayTypeView.getPayPlatform() == 4) {// ipaynow
            // Its outcome arrives through onIpaynowTransResult, since this activity is set as the
            // receiver.
            IpaynowPlugin.getInstance().setCallResultReceiver(BiddingRechargeActivity.this).pay(result.trans_id);
        } else if (mPayTypeView.getPayPlatform() == 5) {
            // For the QR flow trans_id holds the JSON of a QRCodeEntity, which is tagged with
            // platform, channel and order id before PayScanActivity opens.
            QRCodeEntity qrCodeEntity = JsonUtils.fromJsonDefault(result.trans_id, QRCodeEntity.class);
            Logger.getInstance().debug("transId", result.trans_id);

            qrCodeEntity.payPlatform = mPayTypeView.getPayPlatform();
            qrCodeEntity.payChannel = mPayTypeView.getChannel();
            qrCodeEntity.orderId = result.order_id;

            Intent intent = new Intent(mContext, PayScanActivity.class);
            intent.putExtra("pay_scan_entity", qrCodeEntity);
            startActivity(intent);

        } else if (mPayTypeView.getPayPlatform() == 6) {// PayPal
            // The amount comes from PayTypeView, not from orderParam.cost.
            float price = mPayTypeView.getAmount();
            // The order string joins order id, "|1|" and the user id, so order 88 and user 7 give
            // "88|1|7"; the branch for 100 builds it the same way.
            String orderPayPalId = result.order_id + "|1" + "|" + UserSession.getUser().id;
            Intent intent = new Intent(BiddingRechargeActivity.this, SampleActivity.class);
            intent.putExtra("order_id_paypal", orderPayPalId);
            intent.putExtra("order_id_luckdeal", result.order_id);
            intent.putExtra("acc", price);
            intent.putExtra("pay_type", 1);
            startActivity(intent);
            Logger.getInstance().error(BiddingRechargeActivity.class.getName(), "orderId=" + orderPayPalId + "--amount====" + price);
            eventLogger.logEvent("BidRecharge_paypal");
        } else if (mPayTypeView.getPayPlatform() == 100) {
            Intent intent = new Intent(mContext, IPayLinksInfoActivity.class);
            float price = mPayTypeView.getAmount();
            String orderIPayId = result.order_id + "|1" + "|" + UserSession.getUser().id;
            intent.putExtra("orderId", orderIPayId);
            Logger.getInstance().error("devil", "orderId=" + orderIPayId);
            intent.putExtra("goodsName", "Charge " + price);
            intent.putExtra("goodsDesc", "Charge " + price);
            intent.putExtra("orderAmount", price);

            // The pay remark of the selected type is sent as the pay channel.
            intent.putExtra("payChannel", mPayTypeView.getPayRemark());
            // Lets onResume query this order when the user comes back from the checkout.
            UserSession.putBoolean("ipay_is_recharge_order", true);
            UserSession.putString("ipay_recharge_order_id", result.order_id);

            startActivity(intent);
            eventLogger.logEvent("BidRecharge_ipay");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPalCallbackEvent(RechargeResultEvent event) {
        // The Intent carried by the event, received on the main thread, goes through the same
        // handling as any other result.
        onActivityResult(payRequestCode, RESULT_OK, event.intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent is ignored, so the progress dialog and the screen stay as they are.
        if (data != null) {
            // A non-empty resultCode extra overrides both codes: "success" in any letter case
            // becomes pay_result success, and any other value, such as "fail", becomes cancel.
            String pay_status = data.getExtras().getString("resultCode");// 获取支付状态

            if (!TextUtils.isEmpty(pay_status)
                    && pay_status.equalsIgnoreCase("success")) {
                requestCode = payRequestCode;
                data.putExtra("pay_result", "success");
                resultCode = RESULT_OK;
            } else if (!TextUtils.isEmpty(pay_status)) {
                requestCode = payRequestCode;
                data.putExtra("pay_result", "cancel");
                resultCode = RESULT_OK;
            }

            if (requestCode == payRequestCode && resultCode == RESULT_OK) {
                String pay_result = data.getExtras().getString("pay_result");
                dismissProgressDialog();
                // Only success finishes the screen; fail, cancel and invalid show a toast and
                // leave it open for another try, and any other value only dismisses the dialog.
                if ("success".equals(pay_result)) {
                    finishWithSuccess();
                } else if ("fail".equals(pay_result)) {
                    ToastUtils.showToast(mContext, R.string.pay_failed);
                } else if ("cancel".equals(pay_result)) {
                    ToastUtils.showToast(mContext, R.string.cancel);
                } else if ("invalid".equals(pay_result)) {
                    ToastUtils.showToast(mContext, R.string.not_install_wechat);
                }

                // Both failure messages are only logged, never shown.
                String error_msg = data.getExtras().getString("error_msg");// 失败原因
                String extra_msg = data.getExtras().getString("extra_msg");// 失败原因
                Logger.getInstance().debug("recharge_pay", error_msg + "--" + extra_msg);
            }
        }
    }

    private void finishWithSuccess() {
        // The caller receives RESULT_OK with the order id under order_id.
        ToastUtils.showToast(mContext, R.string.pay_successfully);
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.mProtocolAction)
    public void protocolAction() {
        // Opens the terms URL in WebViewActivity with the user agreement title.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.user_agreement));
        intent.putExtra("web_url", ServerConfig.TERMS_URL);
        startActivity(intent);
    }

    @Override
    public void onIpaynowTransResult(ResponseParams response) {
        String respCode = response.respCode;
        Intent intent = new Intent();
        // "00" maps to success, "02" to cancel and every other code to fail.
        if (respCode.equals("00")) {
            intent.putExtra("pay_result", "success");
        } else if (respCode.equals("02")) {
            intent.putExtra("pay_result", "cancel");
        } else {
            intent.putExtra("pay_result", "fail");
        }
        onActivityResult(payRequestCode, RESULT_OK, intent);
    }
}
