/*
 * Binds a mobile number to the account in two server steps: an SMS captcha is requested for the
 * typed number, then the number and the entered code are submitted. Both steps check the number
 * with SpanUtils.isValidMobile before any request. The SMS step remembers the number and starts
 * the CaptchaView; success of the bind step posts a BindSuccessEvent on the default EventBus and
 * closes the screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.CaptchaView;

import unnamed.BindSuccessEvent;
import unnamed.DataCallback;
import unnamed.MobileUpdateRequest;
import unnamed.SendSms;
import unnamed.SpanUtils;
import unnamed.Analytics;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.mPhoneNumValue)
    EditText mPhoneNumValue;
    @BindView(R.id.mCaptchaValue)
    EditText mCaptchaValue;
    @BindView(R.id.mCaptchaView)
    CaptchaView mCaptchaView;
    /**
     * The number the last successful SMS request was sent for.
     */
    private String pendingMobile;

    @Override
    protected int initViewId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.mobile_phone);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Records the A15 analytics event when the screen is set up.
        Analytics.trackEvent("A15");
    }

    @Override
    protected void initViewListener() {
        // The SMS request goes out only for a non-empty number that passes isValidMobile;
        // otherwise a toast asks for a valid number and no request is sent.
        mCaptchaView.setOnSendCaptchaListener(new CaptchaView.OnSendCaptchaListener() {
            @Override
            public void onSendCaptcha() {
                String input = mPhoneNumValue.getText().toString().trim();
                if (!TextUtils.isEmpty(input) && SpanUtils.isValidMobile(input)) {
                    onCaptchaSent(input);
                } else {
                    ToastUtils.showToast(mContext, R.string.please_enter_valid_mobile);
                }
            }
        });
    }

    private void onCaptchaSent(final String mobile) {
        showProgressDialog();
        SendSms smsRequest = new SendSms(mContext);
        smsRequest.setSmsParams(mobile, "4");
        // On success the number is remembered and the CaptchaView started; on failure only the
        // message is shown, so the user can send again.
        smsRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleCaptchaSent((String) data);
            }

            public void handleCaptchaSent(String data) {
                dismissProgressDialog();
                pendingMobile = mobile;
                // The have_send_captcha text is formatted with the number the code went to.
                ToastUtils.showToast(BindMobileActivity.this.mContext, BindMobileActivity.this.mContext.getResources().getString(R.string.have_send_captcha, mobile));
                mCaptchaView.start();
            }

            @Override
            public void onDataFail(String code, String msg) {
                ToastUtils.showToast(mContext, msg);
                dismissProgressDialog();
            }
        });
        smsRequest.execute();
    }

    @OnClick(R.id.mBindAction)
    public void bindAction() {
        // The captcha is checked before the number, so an empty code is reported even when the
        // number is also invalid.
        String captcha = mCaptchaValue.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast(mContext, R.string.please_enter_valid_captcha);
        } else {
            String input = mPhoneNumValue.getText().toString().trim();
            if (!TextUtils.isEmpty(input) && SpanUtils.isValidMobile(input)) {
                bindMobile(input, captcha);
            } else {
                ToastUtils.showToast(mContext, R.string.please_enter_valid_mobile);
            }
        }
    }

    private void bindMobile(String mobile, String code) {
        showProgressDialog();
        MobileUpdateRequest mobileRequest = new MobileUpdateRequest(mContext);
        mobileRequest.setMobileAndSmsCode(mobile, code);
        // Only success posts the event and closes the screen; a failure keeps the entered values
        // for another try.
        mobileRequest.setListener(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                handleBindSuccess((String) data);
            }

            public void handleBindSuccess(String data) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, R.string.bind_mobile_successfully);
                EventBus.getDefault().post(new BindSuccessEvent());
                finish();
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
        mobileRequest.execute();
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
