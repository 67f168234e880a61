/*
 * Combines a mobile-number field, a captcha input and a captcha-send button into one form block.
 * Tapping the send button in CaptchaView calls back here. The number is checked, then an SMS
 * request runs behind a progress dialog, and only a successful reply starts the button's
 * countdown. Callers read the entered number and the trimmed code through the getters.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.DataCallback;
import unnamed.SendSms;
import unnamed.SpanUtils;
import unnamed.ToastUtils;

public class BindingMobileView extends FrameLayout {

    @BindView(R.id.mMobileView)
    RowEditView mMobileView;
    @BindView(R.id.mCaptchaView)
    CaptchaView mCaptchaView;

    @BindView(R.id.mCaptchaValue)
    EditText mCaptchaValue;

    private Context mContext;

    public BindingMobileView(@NonNull Context context) {
        this(context, null);
    }

    public BindingMobileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindingMobileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        initView();

    }

    private void initView(){
        View view = View.inflate(mContext, R.layout.view_binding_mobile, this);

        // View.inflate with a root returns that root, so this binds the fields of this view
        // itself.
        ButterKnife.bind(view);

        initViewListener();
    }

    private void initViewListener(){
        mCaptchaView.setOnSendCaptchaListener(new CaptchaView.OnSendCaptchaListener() {
            @Override
            public void onSendCaptcha() {

                String mobile = getMobile();
                // TextUtils.isEmpty also covers null, so the format check only ever sees a
                // non-empty number. An invalid entry gets a toast and sends no request.
                if (!TextUtils.isEmpty(mobile) && SpanUtils.isValidMobile(mobile)){
                    sendCaptcha(mobile);
                }else{
                    ToastUtils.showToast(mContext, R.string.please_enter_valid_mobile);
                }
            }
        });

    }

    private void sendCaptcha(String mobile){
        ((BaseActivity) mContext).showProgressDialog();

        SendSms sendSms = new SendSms(mContext);
        sendSms.setSmsParams(mobile, "4");
        sendSms.setListener(new DataCallback<String>() {
            @Override
            public void onDataSuccess(String str) {
                ((BaseActivity) mContext).dismissProgressDialog();
                ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.have_send_captcha, mobile));
                // The countdown starts only on success, so after a failure the button stays
                // enabled for another try.
                mCaptchaView.start();
            }

            @Override
            public void onDataFail(String s, String s1) {
                ToastUtils.showToast(mContext, s1);
                ((BaseActivity) mContext).dismissProgressDialog();
            }
        });

        sendSms.execute();
    }

    public String getMobile(){
        return mMobileView.getValue();
    }

    public String getCaptcha(){
        return mCaptchaValue.getText().toString().trim();
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not visible.
     */
    public boolean isVisible(){
        return this.getVisibility() == View.VISIBLE;
    }
}
