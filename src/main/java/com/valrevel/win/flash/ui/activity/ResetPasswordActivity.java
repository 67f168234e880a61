/*
 * Sets a new password for the account identified by the mobile number in the starting intent, then
 * logs in with it. submitAction checks the input, and resetPassword sends the MD5 hash with the
 * mobile number through PasswordReset. On success, loginAfterReset signs in with that mobile
 * number as the account. onLoginResult then saves the session, sets the push alias, closes
 * LoginActivity, opens the home tab and posts login events.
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
import com.valrevel.win.flash.ui.fragment.HomeFragment;

import unnamed.AppActivityStack;
import unnamed.LoginResult;
import unnamed.LoginEvent;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.LoginRequest;
import unnamed.PasswordReset;
import unnamed.JPushAliasHelper;
import unnamed.Md5Utils;
import unnamed.UserSession;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.mPasswordValue)
    EditText mPasswordValue;

    /**
     * Read from the "mobile_num" extra and used both as the reset target and as the login account.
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
        String password = mPasswordValue.getText().toString().trim();
        // Example: empty input shows please_enter_pwd, "abc12" (5 characters) shows
        // invalid_password, and "abc123" is sent.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(mContext, R.string.please_enter_pwd);
        } else if (password.length() < 6) {
            ToastUtils.show(mContext, R.string.invalid_password);
        } else {
            resetPassword(password);
        }
    }

    private void resetPassword(final String password) {
        // A successful reset keeps the progress dialog up into loginAfterReset; only a failure or
        // a successful login dismisses it.
        showProgressDialog();
        PasswordReset req = new PasswordReset(mContext);
        req.setCredentials(Md5Utils.md5(password), mobileNum);
        req.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object msg) {
                onPasswordReset((String) msg);
            }

            private void onPasswordReset(String msg) {
                ToastUtils.show(mContext, R.string.reset_password_success);
                // The reply message is not used; location comes from UserSession.
                loginAfterReset(UserSession.getString("latitude"), UserSession.getString("longitude"), mobileNum, password);
            }

            @Override
            public void onDataFail(String error, String message) {
                dismissProgressDialog();
                ToastUtils.showText(mContext, message);
            }
        });
        req.execute();
    }

    private void onLoginResult(LoginResult result) {
        UserSession.saveUser(result);
        UserSession.saveToken(result.getToken());
        // The login type is fixed to "1", the same value the register screen uses for email
        // sign-in.
        UserSession.saveLoginType("1");
        JPushAliasHelper jPushAliasHelper = new JPushAliasHelper(mContext);
        jPushAliasHelper.setAlias(result.id + "");

        // Closes the LoginActivity found in AppActivityStack before opening the home screen.
        AppActivityStack.getInstance().finishActivity(LoginActivity.class);

        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(intent);

        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new MessageReadEvent());
        finish();
    }

    private void loginAfterReset(String latitude, String longitude, final String account, final String password) {
        showProgressDialog();
        LoginRequest loginRequest = new LoginRequest(mContext);
        loginRequest.setCredentials(latitude, longitude, account, Md5Utils.md5(password));
        loginRequest.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onLoginResult((LoginResult) data);
            }

            private void onLoginResult(LoginResult data) {
                dismissProgressDialog();
                // The hashed password is stored only after the login succeeds.
                UserSession.putString("password", Md5Utils.md5(password));
                ResetPasswordActivity.this.onLoginResult(data);
            }

            @Override
            public void onDataFail(String error, String message) {
                dismissProgressDialog();
                ToastUtils.showText(mContext, message);
            }
        });
        loginRequest.execute();
    }
}
