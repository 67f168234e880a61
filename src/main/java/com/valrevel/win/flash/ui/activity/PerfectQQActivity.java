/*
 * Lets the user confirm or edit the receiver name and QQ account for an order, reports the result
 * over EventBus and closes. process reads the intent extras, pre-fills both rows and may fetch
 * saved details. saveQQAction validates the input; while the account lacks a bound phone,
 * bindMobile runs first and then re-enters saveQQAction. After that a confirm dialog either saves
 * the name and QQ on the server via updateReceiverInfo or goes straight to submitPerfectOrder,
 * which posts the event and calls finish.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.BindingMobileView;
import com.valrevel.win.flash.widget.custom.RowEditView;
import com.valrevel.win.flash.widget.dialog.CheckBoxDialog;

import unnamed.AddressEditEvent;
import unnamed.AddressUpdateEvent;
import unnamed.DataCallback;
import unnamed.DealedPayDetailRequest;
import org.greenrobot.eventbus.EventBus;
import unnamed.MobileBoundEvent;
import unnamed.MobileUpdateRequest;
import unnamed.PaymentData;
import unnamed.SubmitAddressRequest;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import unnamed.UserSession;

public class PerfectQQActivity extends BaseActivity {

    @BindView(R.id.mReceiverView)
    RowEditView mReceiverView;
    @BindView(R.id.mQQView)
    RowEditView mQQView;
    @BindView(R.id.mBindingMobileView)
    BindingMobileView mBindingMobileView;

    private String receiverName;
    private String qq;
    /**
     * Has no initializer, but process sets it from the "mode" extra with -1 as the default; -1 is
     * the only value that lets saved details be fetched.
     */
    private int mode;
    private String perfectOrderId;
    /**
     * The value "perfect_order" blocks the pre-fetch and selects AddressUpdateEvent over
     * AddressEditEvent.
     */
    private String perfectType;

    @Override
    protected void initTitleBar() {
        // 设置标题
        setTitle(R.string.receive_address_info);
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_perfect_qq;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent arguments = getIntent();
        // Missing extras leave the strings null.
        if (arguments != null) {
            mode = arguments.getIntExtra("mode", -1);
            receiverName = arguments.getStringExtra("receiver_name");
            qq = arguments.getStringExtra("qq");
            perfectOrderId = arguments.getStringExtra("perfect_order_id");
            perfectType = arguments.getStringExtra("perfect_type");
        }

        if (!TextUtils.isEmpty(receiverName)) {
            mReceiverView.setValue(receiverName);
        }
        // Server details are fetched only when no QQ was passed in, so a QQ from the caller is
        // never replaced.
        if (!TextUtils.isEmpty(qq)) {
            mQQView.setValue(qq);
        } else {
            if (perfectType != null && "perfect_order".equals(perfectType)) {
                // skip

            } else {

                // With mode 1, or with nobody logged in, no request runs and the QQ row stays
                // empty.
                if (mode == -1 && UserSession.isLogin()) {
                    requestAddressInfo();
                }

            }
        }
        // 是否绑定手机
        mBindingMobileView.setVisibility(TextUtils.isEmpty(UserSession.getUserInfo().mobile_num) ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean enableSwipeBack() {
        // 返回滑动返回
        return true;
    }

    /**
     * Fetches payment details for perfectOrderId and fills the QQ row from third_account and the
     * name row from true_name. On failure it only shows the server tip.
     */
    private void requestAddressInfo() {
        DealedPayDetailRequest request = new DealedPayDetailRequest(mContext);
        request.appendParams(perfectOrderId);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                PaymentData paymentData = (PaymentData) data;
                fillAddressInfo(paymentData);
            }

            @Override
            public void onDataFail(String code, String tip) {
                ToastUtils.showToast(mContext, tip);
            }

            public void fillAddressInfo(PaymentData paymentData) {
                // Only non-empty values are copied, so a blank server field cannot wipe a row.
                if (!TextUtils.isEmpty(paymentData.info.third_account)) {
                    mQQView.setValue(paymentData.info.third_account);
                }
                if (!TextUtils.isEmpty(paymentData.info.true_name)) {
                    mReceiverView.setValue(paymentData.info.true_name);
                }
            }
        });
        request.execute();
    }



    /**
     * Copies both rows into the fields before checking them; the later steps send these copies,
     * not the live rows.
     */
    @OnClick(R.id.mSaveQQAction)
    public void saveQQAction() {
        receiverName = mReceiverView.getValue();
        qq = mQQView.getValue();

        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast(mContext, R.string.receiver_name);
            return;
        }

        if (TextUtils.isEmpty(qq)) {
            ToastUtils.showToast(mContext, R.string.please_input_qq);
            return;
        }

        // Both the phone and the captcha of the binding view are required here, and binding
        // replaces the save for this pass.
        if (mBindingMobileView.isVisible()) {
            if (TextUtils.isEmpty(mBindingMobileView.getMobile())) {
                ToastUtils.showToast(mContext, R.string.enter_your_phone);
                return;
            }
            if (TextUtils.isEmpty(mBindingMobileView.getCaptcha())) {
                ToastUtils.showToast(mContext, R.string.please_enter_valid_captcha);
                return;
            }

            bindMobile(mBindingMobileView.getMobile(), mBindingMobileView.getCaptcha());
        } else {

            // A checked box means the name and QQ are saved on the server first; unchecked posts
            // the event right away without a server save.
            new CheckBoxDialog(mContext).setMessage(AndroidContext.getString(R.string.receipt_info_cannot_change)).setOnDefaultClickListener(new CheckBoxDialog.OnDefaultClickListener() {
                @Override
                public void onDefaultClick(boolean isChecked) {
                    if (isChecked) {
                        updateReceiverInfo();
                    } else {
                        submitPerfectOrder();
                    }
                }
            });
        }
    }

    /**
     * Binds the phone and captcha to the account behind a progress dialog; on failure the tip is
     * shown and the screen stays open.
     */
    private void bindMobile(String mobile, String captcha) {
        showProgressDialog();
        MobileUpdateRequest request = new MobileUpdateRequest(mContext);
        request.setMobileAndSmsCode(mobile, captcha);
        request.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onBindSuccess((String) data);
            }

            @Override
            public void onDataFail(String code, String tip) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, tip);
            }

            public void onBindSuccess(String msg) {
                dismissProgressDialog();
                mBindingMobileView.setVisibility(View.GONE);
                // 绑定手机号成功，发送绑定事件后重新保存
                EventBus.getDefault().post(new MobileBoundEvent());
                // Restarts the whole save; the binding branch is guarded by
                // mBindingMobileView.isVisible(), which is why the view is hidden above.
                saveQQAction();
            }
        });
        request.execute();
    }

    /**
     * "perfect_order" posts an AddressUpdateEvent holding only the QQ and name; any other type, or
     * none, posts an AddressEditEvent that also carries mode, order id and type. finish always
     * follows.
     */
    private void submitPerfectOrder() {

        if (perfectType != null) {
            if ("perfect_order".equals(perfectType)) {

                AddressUpdateEvent addressUpdateEvent = new AddressUpdateEvent();
                addressUpdateEvent.thirdAccount = qq;
                addressUpdateEvent.trueName = receiverName;
                EventBus.getDefault().post(addressUpdateEvent);
            } else {
                AddressEditEvent addressEditEvent = new AddressEditEvent(mode);
                addressEditEvent.thirdAccount = qq;
                addressEditEvent.trueName = receiverName;
                addressEditEvent.perfectOrderId = perfectOrderId;
                addressEditEvent.perfectType = perfectType;
                EventBus.getDefault().post(addressEditEvent);
            }
        } else {

            AddressEditEvent addressEditEvent = new AddressEditEvent(mode);
            addressEditEvent.thirdAccount = qq;
            addressEditEvent.trueName = receiverName;
            addressEditEvent.perfectOrderId = perfectOrderId;
            addressEditEvent.perfectType = perfectType;
            EventBus.getDefault().post(addressEditEvent);
        }

        finish();
    }

    /**
     * Saves the receiver name and QQ on the server; only success continues to submitPerfectOrder,
     * while failure shows the tip and keeps the screen open.
     */
    private void updateReceiverInfo() {
        showProgressDialog();
        SubmitAddressRequest submitAddressRequest = new SubmitAddressRequest(mContext);
        // Arguments go in as (receiverName, qq).
        submitAddressRequest.setQqAndTrueName(receiverName, qq);
        submitAddressRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onUpdateSuccess((String) data);
            }

            @Override
            public void onDataFail(String code, String tip) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, tip);
            }

            public void onUpdateSuccess(String msg) {
                dismissProgressDialog();
                submitPerfectOrder();
            }
        });
        submitAddressRequest.execute();

    }

}
