/*
 * Lets a signed-in user prove control of the mobile number held in UserSession before changing it.
 * process fills a label with the masked number and makes part of a service line clickable. Tapping
 * the CaptchaView's send control calls sendCaptcha, which requests an SMS and starts the view's
 * countdown only on success. The next-step click checks that the typed code is not empty, then
 * verifyCaptcha submits it with the session number. A successful check opens BindMobileActivity
 * and closes this screen, while any failure dismisses the progress dialog and toasts the server's
 * message.
 */
package com.valrevel.win.flash.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.CaptchaView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import unnamed.AndroidContext;
import unnamed.DataCallback;
import unnamed.SendMobileUpdateSmsRequest;
import unnamed.SpanUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ValidateMobileRequest;

/**
 * 更换手机，发验证码
 */
public class UpdateCaptchaMobileActivity extends BaseActivity {

    /**
     * Its send listener is set in initViewListener, and start() is called only after the server
     * accepts a send.
     */
    @BindView(R.id.mCaptchaView)
    CaptchaView mCaptchaView;
    /**
     * Holds the code the user types; nextStepAction reads and trims it.
     */
    @BindView(R.id.mCaptchaValue)
    EditText mCaptchaValue;
    /**
     * Shows the session number in masked form, with part of the text coloured in process.
     */
    @BindView(R.id.mMobileNumLabel)
    TextView  mMobileNumLabel;
    /**
     * Carries the coloured, clickable service text built in process.
     */
    @BindView(R.id.mServiceAction)
    TextView  mServiceAction;

    @Override protected void initTitleBar() {
        setTitle(R.string.verify_mobile);
    }

    @Override protected int initViewId() {
        return R.layout.activity_update_captcha_mobile;
    }

    /**
     * The number is read from UserSession each time the control is pressed, not once when the
     * listener is set.
     */
    @Override protected void initViewListener() {
        mCaptchaView.setOnSendCaptchaListener(new CaptchaView.OnSendCaptchaListener() {
            @Override public void onSendCaptcha() {
                sendCaptcha(UserSession.getInstance().mobile_num);
            }
        });
    }

    /**
     * The request is built without mobileNum; the number is used only to format the success toast.
     */
    private void sendCaptcha(String mobileNum) {
        showProgressDialog();
        SendMobileUpdateSmsRequest request = new SendMobileUpdateSmsRequest(mContext);
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                handleSendSuccess(data);
            }

            // The toast formats have_send_captcha with the unmasked number, and only after that
            // does the countdown begin.
            private void handleSendSuccess(String data) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext,
                        mContext.getResources().getString(R.string.have_send_captcha, mobileNum));
                //更新发送按钮为倒计时.
                mCaptchaView.start();
            }

            // On failure the countdown is not started and the server's errorString is shown as
            // given.
            @Override public void onDataFail(String errorNo, String errorString) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, errorString);
            }
        });
        request.execute();
    }

    /**
     * Both spans use fixed character offsets (5 to 16 and 15 to 27), so rewording the string
     * resources shifts which characters are coloured or clickable.
     */
    @Override protected void process(Bundle savedInstanceState) {
        String mobileNum = UserSession.getInstance().mobile_num;
        mMobileNumLabel.setText(SpanUtils.colorText(
                mContext.getResources().getString(R.string.verify_mobile_placeholder,
                        SpanUtils.maskMobile(mobileNum)), R.color.flash_text_black, 5, 16));

        // The ClickableSpan below reuses the same 15 to 27 range as the red colour, so the
        // tappable region matches the coloured text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge outside the span.
        SpannableString spanStr =
                SpanUtils.colorText(AndroidContext.getString(R.string.service_call), R.color.red,
                        15, 27);
        spanStr.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                showServiceCallDialog();
            }
        }, 15, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAction.setText(spanStr);
        //要让Span点击事件生效，必须加上这一行
        mServiceAction.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a confirmation dialog with a formatted message, and its positive button places a
     * direct ACTION_CALL to the service number.
     */
    public void showServiceCallDialog() {
        new RequestDialog(mContext).setMessage(
                AndroidContext.getFormattedString(R.string.call_service,
                        "4001234567")).setPositiveButton(R.string.sure, new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent callService = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:4001234567"));
                // ACTION_CALL needs CALL_PHONE, so the intent starts only when that permission is
                // already granted; nothing here asks for it.
                if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callService);
                }
            }
        });
    }

    /**
     * Whitespace-only input trims to empty, so it shows a toast and sends no request.
     */
    @OnClick(R.id.mNextStepAction)
    public void nextStepAction() {
        String captcha = mCaptchaValue.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtils.showToast(mContext, R.string.please_enter_valid_captcha);
            return;
        }
        //verify captcha
        verifyCaptcha(captcha);
    }

    /**
     * Passes the session number, the trimmed code and the fixed type "3" to ValidateMobileRequest.
     */
    private void verifyCaptcha(final String captcha) {
        showProgressDialog();
        ValidateMobileRequest request = new ValidateMobileRequest(mContext);
        request.setVerifyParams(UserSession.getInstance().mobile_num, captcha, "3");
        request.setListener(new DataCallback<String>() {
            @Override public void onDataSuccess(String data) {
                handleVerifySuccess(data);
            }

            // finish() removes this screen after BindMobileActivity starts, so Back does not
            // return to the verification step.
            public void handleVerifySuccess(String data) {
                dismissProgressDialog();
                Intent intent = new Intent(mContext, BindMobileActivity.class);
                startActivity(intent);
                finish();
            }

            // The user stays on this screen with the typed code kept and can try again.
            @Override public void onDataFail(String errorNo, String errorString) {
                dismissProgressDialog();
                ToastUtils.showToast(mContext, errorString);
            }
        });
        request.execute();
    }

    @Override public boolean enableSwipeBack() {
        return true;
    }
}
