/*
 * Collects the payer's first name, last name, email and phone number before an iPay payment, then
 * sends the order and opens the payment page. process reads the order details from the launching
 * intent, and onResume pre-fills the form from values saved per user in UserSession. continuePay
 * validates the form, saves each field, builds an OrderInfo and sends it through
 * IpayPaymentRequest. On success the returned content is shown in IPayLinksWebViewActivity. This
 * screen is not finished at that point, so returning to it runs onResume again, which then closes
 * it.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.net.volley.VolleyError;

import unnamed.ApiConfig;
import unnamed.DataCallback;
import unnamed.OrderInfo;
import unnamed.IpayPaymentRequest;
import unnamed.SpanUtils;
import unnamed.BigDecimalUtils;
import unnamed.UserSession;
import unnamed.ToastUtils;
import unnamed.AndroidContext;

public class IPayLinksInfoActivity extends BaseActivity {
    /**
     * The first four values are UserSession key prefixes with the user id appended, so saved
     * contact details stay separate per account. The public values are the intent extra names a
     * caller must use to pass the order.
     */
    public static final class Keys {
        static final String firstNameKey = "IpayLinks_firstname";
        static final String lastNameKey = "IpayLinks_lastname";
        static final String emailKey = "IpayLinks_email";
        static final String telNumberKey = "IpayLinks_tel_number";

        public static final String orderIdExtra = "orderId";
        public static final String goodsNameExtra = "goodsName";
        public static final String goodsDescExtra = "goodsDesc";
        public static final String orderAmountExtra = "orderAmount";
        public static final String payChannelExtra = "payChannel";
    }

    /** 状态：初始化 */
    private static final int LIFE_INIT = 0;
    /** 状态：已创建 */
    private static final int LIFE_ALIVE = 1;
    /** 状态：已销毁 */
    private static final int LIFE_DESTROY = 3;

    /**
     * Moves from LIFE_INIT to LIFE_ALIVE in onCreate, to the unnamed value 2 on the first
     * onResume, and to LIFE_DESTROY in onDestroy. Only the value that onResume sees changes
     * behavior.
     */
    private int lifecycleState = LIFE_INIT;
    private String userId;

    private String orderId;
    private String goodsName;
    private String goodsDesc;
    /**
     * Amount as passed by the caller; orderAmountText holds it scaled by 100 for the request.
     */
    private float orderAmount;
    private String orderAmountText;
    private String payChannel;

    @BindView(R.id.mRightAction)
    View mRightAction;


    @BindView(R.id.mFirstName)
    EditText mFirstName;

    @BindView(R.id.mLastName)
    EditText mLastName;

    @BindView(R.id.mEmailValue)
    EditText mEmailValue;

    @BindView(R.id.mPhoneValue)
    EditText mPhoneValue;

    @BindView(R.id.continue_pay_next)
    Button continue_pay_next;

    @BindView(R.id.continue_pay_text)
    TextView continue_pay_text;

    private AppEventsLogger eventLogger;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleState = LIFE_ALIVE;
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_ipay_get_user_info;
    }

    @Override
    protected void initTitleBar() {
        setTitle(getString(R.string.perfect_info));
        mRightAction.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if(UserSession.isLogin()) {
            // userId is assigned only when logged in; otherwise it keeps its previous value for
            // the key lookups below.
            userId = UserSession.getUserInfo().id;
        }

        String firstName = UserSession.getString(Keys.firstNameKey + userId);
        String lastName = UserSession.getString(Keys.lastNameKey + userId);
        String email = UserSession.getString(Keys.emailKey + userId);
        String telNumber = UserSession.getString(Keys.telNumberKey + userId);

        // A saved value replaces the field's text only when it is non-empty, so blank entries
        // leave whatever text the form already has.
        if(!TextUtils.isEmpty(firstName)){
            mFirstName.setText(firstName);
        }

        if(!TextUtils.isEmpty(lastName)){
            mLastName.setText(lastName);
        }

        if(!TextUtils.isEmpty(email)){
            mEmailValue.setText(email);
        }

        if(!TextUtils.isEmpty(telNumber)){
            mPhoneValue.setText(telNumber);
        }

        // Only the first resume keeps the screen; coming back to it closes it
        if(lifecycleState == LIFE_ALIVE) {
            lifecycleState = 2;
        } else {
            finish();
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        eventLogger = AppEventsLogger.newLogger(this.mContext);
        Intent intent = getIntent();

        if(intent != null) {
            orderId = intent.getStringExtra(Keys.orderIdExtra);
            goodsName = intent.getStringExtra(Keys.goodsNameExtra);
            goodsDesc = intent.getStringExtra(Keys.goodsDescExtra);
            orderAmount = intent.getFloatExtra(Keys.orderAmountExtra, 0.0F);
            // The amount is scaled to hundredths and cast to int, which drops any remaining
            // fraction: an amount of 12.5 gives a product of 1250.0 and is sent as "1250".
            orderAmountText = new StringBuilder()
                    .append((int) BigDecimalUtils.multiplyToFloat(orderAmount, 100.0F))
                    .toString();
            payChannel = intent.getStringExtra(Keys.payChannelExtra);


            // Without a pay channel the screen shows a retry message and closes before any click
            // listener is set.
            if(TextUtils.isEmpty(payChannel)) {
                ToastUtils.showToastResource(getApplicationContext(), R.string.system_busy_retry);
                finish();
                return;
            }

            // The MORE channel is sent as an empty channel, so the second ipay_next event in
            // continuePay reads just "ipay_next_".
            if("MORE".equals(payChannel)){
                payChannel = "";
            }
        }
        // This button and the text run the same flow as the mContinuePay view bound through
        // @OnClick. These two listeners are plain ones without debouncing.
        continue_pay_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePay();
            }
        });
        continue_pay_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePay();
            }
        });

    }

    @OnClick(R.id.mContinuePay)
    public void continuePay() {
        // Fields are checked in the order first name, last name, email, phone. Each valid value is
        // saved before the next one is checked, so if a later field fails, the earlier entries are
        // still saved for the next visit.
        String firstName = mFirstName.getText().toString().trim();
        String lastName = mLastName.getText().toString().trim();
        String email = mEmailValue.getText().toString().trim();
        String telNumber = mPhoneValue.getText().toString().trim();
        if(TextUtils.isEmpty(firstName)) {
            ToastUtils.showToast(mContext, getString(R.string.firstname_hint));
            focusView(mFirstName);
            return;
        } else {
            UserSession.putString(Keys.firstNameKey + userId, firstName);
        }

        if(TextUtils.isEmpty(lastName)) {
            ToastUtils.showToast(mContext, getString(R.string.lastname_hint));
            focusView(mLastName);
            return;
        } else {
            UserSession.putString(Keys.lastNameKey + userId, lastName);
        }

        // The email must pass SpanUtils.isEmail, while the other fields only need to be non-empty.
        if(!SpanUtils.isEmail(email)) {
            ToastUtils.showToast(mContext, getString(R.string.email_hint));
            focusView(mEmailValue);
            return;
        } else {
            UserSession.putString(Keys.emailKey + userId, email);
        }

        if(TextUtils.isEmpty(telNumber)) {
            ToastUtils.showToast(mContext, getString(R.string.enter_your_phone));
            focusView(mPhoneValue);
            return;
        } else {
            UserSession.putString(Keys.telNumberKey + userId, telNumber);
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderId(orderId);
        orderInfo.setGoodsName(goodsName);
        orderInfo.setGoodsDesc(goodsDesc);
        orderInfo.setOrderAmount(orderAmountText);
        orderInfo.setPayChannel(payChannel);
        orderInfo.setCustomerFirstName(firstName);
        orderInfo.setCustomerLastName(lastName);
        orderInfo.setCustomerEmail(email);
        orderInfo.setCustomerPhoneNumber(telNumber);
        orderInfo.setCurrencyCode(ApiConfig.currencyCode);
        // The order amount is in ApiConfig.currencyCode, while settlement is fixed to USD.
        orderInfo.setSettlementCurrencyCode("USD");

        // Three events are logged per attempt: a generic one, one suffixed with the pay channel
        // and one with the currency code.
        eventLogger.logEvent("ipay_next");
        eventLogger.logEvent("ipay_next_"+payChannel);
        eventLogger.logEvent("ipay_next_"+ApiConfig.currencyCode);

        // Every callback branch below dismisses this progress dialog.
        showProgressDialog();
        new IpayPaymentRequest<>().sendPayment(orderInfo, this.mContext, new DataCallback(){
            @Override
            public void onDataSuccess(Object paymentResponse) {
                dismissProgressDialog();
                // Records that an order request succeeded, then opens the web screen with the
                // response cast to String and the float amount. This activity stays on the back
                // stack.
                UserSession.putBoolean("ipay_request_order_success", true);
                eventLogger.logEvent("ipay_order_success");
                Intent webIntent = new Intent();
                webIntent.putExtra("web_title", AndroidContext.getString(R.string.IPayLinks_tiele));
                webIntent.putExtra("web_rich_content", (String) paymentResponse);
                webIntent.putExtra("orderAmount", orderAmount);
                webIntent.setClass(mContext, IPayLinksWebViewActivity.class);

                mContext.startActivity(webIntent);
            }
            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToastResource(mContext, R.string.system_busy_retry);
            }
            @Override
            public void onNetworkFail(VolleyError error) {
                // Runs the callback's default network-failure handling, then dismisses the dialog
                // and shows the same retry message as onDataFail.
                super.onNetworkFail(error);
                dismissProgressDialog();
                ToastUtils.showToastResource(mContext, R.string.system_busy_retry);
            }
        });
    }

    /**
     * requestFocus has no effect on a view that is not focusable, and in touch mode it also needs
     * focusableInTouchMode, so both are set first.
     */
    private void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onDestroy() {
        lifecycleState = LIFE_DESTROY;

        super.onDestroy();
    }
}
