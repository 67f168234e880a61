/*
 * Checks an SMS code for the number and captcha type passed in the launching Intent. process reads
 * the mobile_num and captcha_type extras and starts the CaptchaView countdown at once, without
 * sending anything itself. The next-step click rejects empty input and calls verifyCaptcha. The
 * send control calls resendCaptcha, which requests a new SMS through SendSms and restarts the
 * countdown on success. Both requests use the same two stored fields, and the type also decides
 * which screen follows a successful check.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.CaptchaView;

import unnamed.DataCallback;
import unnamed.SendSms;
import unnamed.ToastUtils;
import unnamed.ValidateMobileRequest;

/**
 * 验证码校验
 */
public class VerifyCaptchaActivity extends BaseActivity {

    @BindView(R.id.mCaptchaView)
    CaptchaView mCaptchaView;
    @BindView(R.id.mCaptchaValue)
    EditText    mCaptchaValue;
    @BindView(R.id.mNextStepAction)
    Button      mNextStepAction;

    /**
     * Both are set only from the Intent in process. They stay null if the Intent or an extra is
     * absent, and are then passed to the requests as they are.
     */
    private String mobileNum;
    private String captchaType;

    @Override protected int initViewId() {
        return R.layout.activity_verify_captcha;
    }

    @Override protected void initTitleBar() {
        setTitle(R.string.input_captcha_title);
    }

    @Override protected void initViewListener() {
        mCaptchaView.setOnSendCaptchaListener(new CaptchaView.OnSendCaptchaListener() {
            @Override public void onSendCaptcha() {
                resendCaptcha();
            }
        });
    }

    @Override protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mobileNum = intent.getStringExtra("mobile_num");
            captchaType = intent.getStringExtra("captcha_type");
        }
        //验证码倒计时
        mCaptchaView.start();
    }

    @OnClick(R.id.mNextStepAction)
    public void nextStepAction() {
        String captcha = mCaptchaValue.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast(mContext, R.string.please_enter_valid_captcha);
            return;
        }
        // Only a non-empty trimmed code reaches the server.
        verifyCaptcha(captcha);
    }

    /**
     * Sends the stored number, the code and the stored type together in one request.
     */
    private void verifyCaptcha(String captcha) {
        showProgressDialog();
        ValidateMobileRequest request = new ValidateMobileRequest(mContext);
        request.setVerifyParams(mobileNum, captcha, captchaType);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                handleVerifySuccess(data);
            }

            // Type "1" opens SetPasswordActivity and finishes this screen. Type "2" opens
            // ResetPasswordActivity but leaves this screen in the back stack. Any other type only
            // dismisses the progress dialog. Writing the check as "1".equals(captchaType) means a
            // null type matches neither branch instead of throwing.
            public void handleVerifySuccess(String data) {
                dismissProgressDialog();
                Intent intent;
                if ("1".equals(captchaType)) {
                    intent = new Intent(mContext, SetPasswordActivity.class);
                    intent.putExtra("mobile_num", mobileNum);
                    startActivity(intent);
                    finish();
                } else if ("2".equals(captchaType)) {
                    intent = new Intent(mContext, ResetPasswordActivity.class);
                    intent.putExtra("mobile_num", mobileNum);
                    startActivity(intent);
                }
            }

            @Override public void onDataFail(String errorNo, String errorString) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, errorString);
            }
        });
        request.execute();
    }

    /**
     * Requests a fresh SMS for the stored number and type. On failure the countdown is not
     * restarted.
     */
    public void resendCaptcha() {
        showProgressDialog();
        SendSms request = new SendSms(mContext);
        request.setSmsParams(mobileNum, captchaType);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                handleResendSuccess(data);
            }

            public void handleResendSuccess(String data) {
                dismissProgressDialog();
                // The toast shows the full, unmasked number.
                ToastUtils.showToast(mContext,
                        mContext.getResources().getString(R.string.have_send_captcha, mobileNum));
                mCaptchaView.start();
            }

            @Override public void onDataFail(String errorNo, String errorString) {
                ToastUtils.showToast(mContext, errorString);
                dismissProgressDialog();
            }
        });
        request.execute();
    }
}
