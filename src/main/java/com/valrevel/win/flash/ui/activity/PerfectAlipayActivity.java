/*
 * Collects an Alipay account and holder name, optionally binds a mobile number first, and returns
 * both through the event bus. process() takes the values from intent extras. When either is empty,
 * the type is not "perfect_order", mode is -1 and a session is logged in, it loads them for
 * perfectOrderId through loadAlipayInfo and handleAlipayInfo. The save button calls saveAction; if
 * the mobile-binding view is visible, bindMobileAndSave runs first and onMobileBound calls
 * saveAction again with that view hidden. Otherwise a CheckBoxDialog's answer picks
 * submitAlipayInfo (server save, then returnResult) or returnResult directly, which posts the
 * event and finishes.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.BindingMobileView;
import com.valrevel.win.flash.widget.custom.RowEditView;
import com.valrevel.win.flash.widget.dialog.CheckBoxDialog;

import unnamed.AddressEditEvent;
import unnamed.AddressUpdateEvent;
import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.DealedPayDetailRequest;
import unnamed.MobileBoundEvent;
import unnamed.MobileUpdateRequest;
import unnamed.PaymentData;
import unnamed.SpanUtils;
import unnamed.SubmitAddressRequest;
import unnamed.ToastUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

public class PerfectAlipayActivity extends BaseActivity {
    @BindView(R.id.mReceiverView)
    RowEditView mReceiverView;
    @BindView(R.id.mAccountView)
    RowEditView mAccountView;
    @BindView(R.id.mBindingMobileView)
    BindingMobileView mBindingMobileView;
    @BindView(R.id.mAlipayDesLabel)
    TextView mAlipayDesLabel;

    interface Keys {
        String MODE = "mode";

        String ALIPAY = "alipay";
        String ALIPAY_NAME = "alipay_name";

        String PERFECT_ORDER_ID = "perfect_order_id";
        String PERFECT_TYPE = "perfect_type";
        String ALIPAY_SCALE = "alipay_scale";
        String PRODUCT_PRICE = "product_price";
    }

    /// 当前界面的编辑模式
    private int mode;
    private String alipayAccount;
    private String alipayName;
    private String perfectType;

    private String productPrice;
    private int alipayScale;
    private String perfectOrderId;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.receive_address_info);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_perfect_alipay;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra(Keys.MODE, -1);

            /// 用户支付宝账户
            alipayAccount = intent.getStringExtra(Keys.ALIPAY);
            alipayName = intent.getStringExtra(Keys.ALIPAY_NAME);

            productPrice = intent.getStringExtra(Keys.PRODUCT_PRICE);
            alipayScale = intent.getIntExtra(Keys.ALIPAY_SCALE, 0);


            perfectType = intent.getStringExtra(Keys.PERFECT_TYPE);
            perfectOrderId = intent.getStringExtra(Keys.PERFECT_ORDER_ID);
        }

        // Prefill needs both account and name; one missing value falls through to the same
        // server-load conditions the address screen uses.
        if (TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(alipayName)) {
            if (!"perfect_order".equals(perfectType)) {
                if (mode == -1) {
                    if (UserSession.isLoggedIn()) {
                        loadAlipayInfo();
                    }
                }
            }
        } else {
            mAccountView.setValue(alipayAccount);
            mReceiverView.setValue(alipayName);
            // Focus goes to the name row after prefill.
            mReceiverView.requestFocus();
        }

        if (mode == 3) {
            String youselfDiscount = String.valueOf(100 - alipayScale);
            String youselfPay = String.valueOf((int) (Float.valueOf(productPrice) * alipayScale / 100.0F));
        }

        // The binding view is shown only while the session user has no mobile number. saveAction
        // uses this visibility to decide whether binding is required.
        mBindingMobileView.setVisibility(TextUtils.isEmpty(UserSession.getUserInfo().mobile_num) ? View.VISIBLE : View.GONE);
    }


    /**
     * 从服务端加载到用户已保存的支付宝信息
     */
    private void loadAlipayInfo() {
        DealedPayDetailRequest request = new DealedPayDetailRequest(mContext);
        request.appendParams(perfectOrderId);
        request.setListener(new DataCallback() {

            @Override
            public void onDataSuccess(Object data) {
                PaymentData res = (PaymentData) data;
                handleAlipayInfo(res);
            }

            @Override
            public void onDataFail(String err_code, String st_status) {
                ToastUtils.showToast(mContext, st_status);
            }
        });
        request.execute();
    }

    /**
     * 处理从服务端得到的支付宝信息
     */
    private void handleAlipayInfo(PaymentData res) {
        // Both values must be non-empty. They update the fields as well as the rows, so the stored
        // values match what is shown.
        if (!TextUtils.isEmpty(res.info.alipay_name) && !TextUtils.isEmpty(res.info.alipay_num)) {
            alipayAccount = res.info.alipay_num;
            alipayName = res.info.alipay_name;

            mAccountView.setValue(alipayAccount);
            mReceiverView.setValue(alipayName);
        }
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }


    @OnClick(R.id.mSaveAlipayAction)
    public void saveAction() {
        // The fields are overwritten from the rows on every save, so returnResult and
        // submitAlipayInfo use the current input.
        alipayAccount = mAccountView.getValue();
        alipayName = mReceiverView.getValue();

        if (TextUtils.isEmpty(alipayName)) {
            ToastUtils.showToast(mContext, R.string.receiver_name);
        } else if (TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(alipayName)) {
            ToastUtils.showToast(mContext, "支付宝信息不完整");
        } else if (!SpanUtils.isValidPhone(alipayAccount) && !SpanUtils.isValidEmail(alipayAccount)) {
            ToastUtils.showToast(mContext, "支付宝账户格式不正确");
        } else {
            // While the binding view is visible, mobile and captcha must both be filled. Saving
            // then pauses for binding, and each return keeps the dialog from being set up in this
            // pass.
            if (mBindingMobileView.isVisible() && TextUtils.isEmpty(mBindingMobileView.getMobile())) {
                ToastUtils.showToast(mContext, R.string.enter_your_phone);
                return;
            }

            if (mBindingMobileView.isVisible() && TextUtils.isEmpty(mBindingMobileView.getCaptcha())) {
                ToastUtils.showToast(mContext, R.string.please_enter_valid_captcha);
                return;
            }

            if (mBindingMobileView.isVisible()) {
                bindMobileAndSave(mBindingMobileView.getMobile(), mBindingMobileView.getCaptcha());
                return;
            }

            final CheckBoxDialog dialog = new CheckBoxDialog(mContext);
            dialog.setMessage(AndroidContext.getString(R.string.receipt_info_cannot_change));
            // A checked box saves to the server first; an unchecked box returns the values without
            // a request.
            dialog.setOnDefaultClickListener(new CheckBoxDialog.OnDefaultClickListener() {
                @Override
                public void onDefaultClick(boolean isChecked) {
                    if (isChecked) {
                        submitAlipayInfo();
                    } else {
                        returnResult();
                    }
                }
            });


        }
    }

    private void bindMobileAndSave(String mobile, String smsCode) {
        showProgressDialog();
        MobileUpdateRequest request = new MobileUpdateRequest(mContext);
        // On success onMobileBound continues the save. On failure the progress dialog is dismissed
        // and the server status is toasted, leaving the binding view visible for another try.
        request.setMobileAndSmsCode(mobile, smsCode);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                String res = (String) data;
                onMobileBound(res);
            }

            @Override
            public void onDataFail(String err_code, String st_status) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, st_status);
            }
        });
        request.execute();
    }

    /**
     * 绑定手机号成功
     */
    private void onMobileBound(String res) {
        dismissProgressDialog();

        // Hiding the view before calling saveAction again makes the second pass skip the binding
        // checks instead of looping back into bindMobileAndSave.
        mBindingMobileView.setVisibility(View.GONE);

        final MobileBoundEvent data = new MobileBoundEvent();
        // The event carries no fields; it only signals subscribers that a mobile number is now
        // bound.
        EventBus.getDefault().post(data);

        saveAction();
    }

    private void returnResult() {
        // Same split as the address screen. "perfect_order" gets an AddressUpdateEvent with the
        // two values; any other type gets an AddressEditEvent that also carries mode and the order
        // fields.
        if ("perfect_order".equals(perfectType)) {
            AddressUpdateEvent data = new AddressUpdateEvent();
            data.alipayNum = alipayAccount;
            data.alipayName = alipayName;
            EventBus.getDefault().post(data);
        } else {
            AddressEditEvent data = new AddressEditEvent(mode);
            data.alipayNum = alipayAccount;
            data.alipayName = alipayName;
            data.perfectOrderId = perfectOrderId;
            data.perfectType = perfectType;
            EventBus.getDefault().post(data);
        }
        finish();
    }

    /**
     * 提交支付宝信息到服务端,然后返回支付宝信息
     */
    private void submitAlipayInfo() {
        showProgressDialog();
        SubmitAddressRequest request = new SubmitAddressRequest(mContext);
        request.setAlipay(alipayAccount, alipayName);
        // Success ignores the response string and continues to onSubmitSuccess; a data failure
        // dismisses the progress dialog and toasts the status.
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                String res = (String) data;
                onSubmitSuccess(res);
            }

            @Override
            public void onDataFail(String err_code, String st_status) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, st_status);
            }
        });
        request.execute();
    }

    /**
     * 提交支付宝信息成功的回调
     */
    private void onSubmitSuccess(String res) {
        dismissProgressDialog();
        returnResult();
    }

}
