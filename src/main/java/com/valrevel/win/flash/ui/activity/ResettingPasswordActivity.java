/*
 * Sets a new password for the "mobile_num" number without signing in. submitAction checks the
 * input, and resetPassword sends the md5 of the password in a PasswordReset request. On success it
 * asks AppActivityStack to finish GetBackPasswordActivity and then finishes itself. On failure it
 * shows the server's message and stays open.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.AppActivityStack;
import unnamed.DataCallback;
import unnamed.PasswordReset;
import unnamed.Md5Utils;
import unnamed.ToastUtils;

public class ResettingPasswordActivity extends BaseActivity {
    @BindView(R.id.mPasswordValue)
    EditText mPasswordValue;

    /**
     * Read once from the intent in process; it stays null when the extra is absent and is sent as
     * is.
     */
    private String mobileNum;

    @Override
    protected void initTitleBar() {
        setTitle(R.string.forget_password_label);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_resetting_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mobileNum = intent.getStringExtra("mobile_num");
        }
    }

    @OnClick(R.id.mSubmitAction)
    public void submitAction() {
        // The input is trimmed, then must be non-empty and at least six characters, each failure
        // with its own message.
        String password = mPasswordValue.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext,R.string.please_enter_pwd);
        } else if(password.length()<6){
            ToastUtils.show(mContext,R.string.invalid_password);
        }else {
            resetPassword(password);
        }
    }

    private void resetPassword(String password) {
        showProgressDialog();
        PasswordReset req = new PasswordReset(mContext);
        req.setCredentials(Md5Utils.md5(password), mobileNum);
        req.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object msg) {
                onPasswordReset((String) msg);
            }

            private void onPasswordReset(String msg) {
                // The dialog is dismissed and the toast shown before both activities are closed.
                dismissProgressDialog();
                ToastUtils.show(mContext, R.string.reset_password_success);
                AppActivityStack.getInstance().finishActivity(GetBackPasswordActivity.class);
                finish();
            }

            @Override
            public void onDataFail(String error, String message) {
                dismissProgressDialog();
                ToastUtils.showText(mContext, message);
            }
        });
        req.execute();
    }
}
