/*
 * Registers a new account by email, or signs in through a third-party view, then stores the
 * session and opens the main screen. Email registration validates the form and sends a
 * UserRegister request with an MD5 password hash. On success it marks the session as registered,
 * records analytics, and logs in at once through LoginRequest using the email and the same
 * password. Third-party sign-in goes through ThirdPartyLoginView and ThirdPartyLoginRequest. Both
 * paths end in the activity's onLoginResult, and the loginType field carries the sign-in kind from
 * the request to that final step.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.util.PackerNg;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.ThirdPartyLoginView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import unnamed.LoginResult;
import unnamed.RegisterEvent;
import unnamed.LoginEvent;
import unnamed.LocationEvent;
import unnamed.MessageReadEvent;
import unnamed.DataCallback;
import unnamed.LoginRequest;
import unnamed.UserRegister;
import unnamed.ThirdPartyLoginRequest;
import unnamed.SpanUtils;
import unnamed.JPushAliasHelper;
import unnamed.Md5Utils;
import unnamed.UserSession;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnLoginCheckedListener so the third-party view can ask for the protocol state through
 * onLoginChecked.
 */
public class RegisterChangeActivity extends BaseActivity implements ThirdPartyLoginView.OnLoginCheckedListener {
    /**
     * Form values captured by registerAction. The username is not trimmed, so leading or trailing
     * spaces count toward its 6 to 20 length; the other three are trimmed.
     */
    private String username;
    private String email;
    private String passwordText;
    private String confirmPassword;

    @BindView(R.id.mThirdPartyLoginView)
    ThirdPartyLoginView mThirdPartyLoginView;
    @BindView(R.id.mProtocolView)
    ProtocolView mProtocolView;
    @BindView(R.id.mEmailValue)
    EditText mEmailValue;
    @BindView(R.id.et_confirm_pwd)
    EditText confirmPwd;
    @BindView(R.id.id_text)
    TextView tv;
    @BindView(R.id.et_pwd)
    EditText password;
    @BindView(R.id.mUserName)
    EditText userNmae;

    @BindView(R.id.ib_delete)
    TextView delelt;

    /**
     * Sign-in kind saved with the session and passed to trackRegistration. It is "1" for email and
     * is replaced by the value the third-party view reports, so it must be set before
     * onLoginResult runs.
     */
    private String loginType;

    @Override
    protected int initViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.register);
        setLeftIcon(R.drawable.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving directly is allowed only for a logged-in user, or once the
                // is_register_success flag is stored in UserSession. Otherwise a RequestDialog is
                // built with the register_five_coins message.
                if (UserSession.isLoggedIn() || UserSession.getBoolean("is_register_success")) {
                    finish();
                } else {
                    String msgText = AndroidContext.getString(R.string.register_five_coins);
                    RequestDialog requestDialog = new RequestDialog(RegisterChangeActivity.this);
                    requestDialog.setMessage(msgText, 1)
                            .setNegativeButton(AndroidContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 关闭页面
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .setPositiveButton(AndroidContext.getString(R.string.register), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 继续注册，暂不处理
                                }
                            });
                }
            }
        });

        setRightLabel(R.string.login, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes after starting LoginActivity so the register and login screens do not
                // stack.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void initViewListener() {
        mThirdPartyLoginView.setOnLoginCheckedListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Defaults to email registration; a third-party sign-in overwrites it in OnGetUserInfo.
        loginType = "1";
        initThirdPartyLogin();
    }

    @OnClick(R.id.mRegisterAction)
    public void registerAction() {
        // Nothing happens unless the protocol is accepted. Each field is then checked in order,
        // and the first failure shows a toast, focuses that field where a focus call follows, and
        // returns without sending anything.
        if (mProtocolView.isProtocolValid()) {
            username = userNmae.getText().toString();
            // Example: "abcde" (5 characters) fails, "abcdef" passes, and a 21-character name
            // fails.
            if (TextUtils.isEmpty(username) || username.length() < 6 || username.length() > 20) {
                ToastUtils.show(mContext, R.string.pwd_username);
                focusView(userNmae);
                return;
            }
            email = mEmailValue.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showText(mContext, "Please enter your email");
                focusView(mEmailValue);
                return;
            }
            // A malformed email only shows a toast; focus is not moved to the field.
            if (!SpanUtils.isEmail(email)) {
                ToastUtils.showText(mContext, "Please enter a valid email");
                return;
            }

            // 密码
            passwordText = password.getText().toString().trim();
            if (TextUtils.isEmpty(passwordText) || passwordText.length() < 6) {
                ToastUtils.show(mContext, R.string.pwd_valid);
                focusView(password);
                return;
            }
            // The length check repeats the one above, so only isValidPassword can fail here.
            if (!(SpanUtils.isValidPassword(passwordText)) || passwordText.length() < 6) {
                ToastUtils.show(this, R.string.pwd_valid);
                return;
            }
            confirmPassword = confirmPwd.getText().toString().trim();
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtils.show(mContext, R.string.confirm_pwd);
                focusView(confirmPwd);
                return;
            }
            if (!(SpanUtils.isValidPassword(confirmPassword)) || confirmPassword.length() < 6) {
                ToastUtils.show(this, R.string.pwd_valid);
                return;
            }
            // 判断两次密码是否相同
            if (!passwordText.equals(confirmPassword)) {
                ToastUtils.show(mContext, R.string.pwd_checkout);
                return;
            }
            // Location is read from values stored earlier in UserSession, not from a fresh fix.
            String latitude = UserSession.getString("latitude");
            String longitude = UserSession.getString("longitude");
            registerWithEmail(latitude, longitude, username, passwordText, email);
        }
    }
    /**
     * Makes the view focusable in both touch and non-touch modes before requestFocus, so focus can
     * land even on views that were not focusable.
     */
    private void focusView(View pV){
        pV.setFocusable(true);
        pV.setFocusableInTouchMode(true);
        pV.requestFocus();
    }
    /** 用邮箱注册 **/
    private void registerWithEmail(String latitude, String longitude,
                                   String account, final String password, final String mail) {
        // The progress dialog stays up across registration and the follow-up login.
        // loginAfterRegister shows it again, and only a failure or the login success path
        // dismisses it.
        showProgressDialog();

        String tmpProvince = UserSession.getString("province");
        String tmpCity = UserSession.getString("city");
        // Holds "province city" when both are stored, for example "Ontario Toronto", and stays
        // empty if either is missing.
        String mSupportMail = "";
        if (!TextUtils.isEmpty(tmpProvince) && !TextUtils.isEmpty(tmpCity))
            mSupportMail = tmpProvince + " " + tmpCity;

        UserRegister userRegister = new UserRegister(mContext);
        // Only the MD5 hash of the password is sent; the market string from PackerNg goes along as
        // the last argument.
        userRegister.setRegisterInfo(latitude, longitude, account, Md5Utils.md5(password), mail,
                mSupportMail, PackerNg.getMarket(mContext));
        userRegister.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onLoginResult((LoginResult) data);
            }

            // The register response is only cast and not read. The flags let the back handlers
            // close the screen and make onLoginResult send the user to the recharge tab.
            private void onLoginResult(LoginResult data) {
                loginType = "1";

                // 是否注册成功
                UserSession.putBoolean("is_register_success", true);
                // 用户首次登陆
                UserSession.putBoolean("is_first_register_user", true);
                trackRegistration(mContext, loginType);
                // Logs in with the email rather than the username, using location reread from
                // UserSession and the plain password, which loginAfterRegister hashes itself.
                loginAfterRegister(UserSession.getString("latitude"),
                        UserSession.getString("longitude"), mail, password);
            }

            @Override
            public void onDataFail(String error, String message) {
                // A register failure ends the flow here with the server message; no login is
                // attempted.
                dismissProgressDialog();
                ToastUtils.showText(mContext, message);
            }
        });
        userRegister.execute();
    }

    /**
     * 统计注册用户数量
     */
    public static void trackRegistration(Context context, String loginType) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        String type = "";
        if ("6".equals(loginType)) {
            type = "facebook";
        } else if ("5".equals(loginType)) {
            type = "twitter";
        } else if ("1".equals(loginType)) {
            type = "email";
        }
        logger.logEvent("UserRegister");
        if (!TextUtils.isEmpty(type)) {
            logger.logEvent("UserRegister_" + type);
        }


        Tracker.sendEvent(new Tracker.Event("UserRegister")
                .addCustom("UserRegister", "from_" + type));
    }

    /**
     * 注册成功后登录
     */
    private void loginAfterRegister(String latitude, String longitude,
                                    final String account, final String password) {
        showProgressDialog();
        LoginRequest loginRequest = new LoginRequest(mContext);
        loginRequest.setCredentials(latitude, longitude, account,
                Md5Utils.md5(password));
        loginRequest.setCallback(new DataCallback() {
            @Override
            public void onDataSuccess(Object data) {
                onLoginResult((LoginResult) data);
            }

            private void onLoginResult(LoginResult data) {
                dismissProgressDialog();
                // The hashed password is stored in UserSession only after the login succeeds.
                UserSession.putString("password", Md5Utils.md5(password));
                // Qualified so it calls the activity's onLoginResult rather than this inner method
                // of the same name.
                RegisterChangeActivity.this.onLoginResult(data);
            }

            @Override
            public void onDataFail(String error, String message) {
                dismissProgressDialog();
                ToastUtils.showText(mContext, message);
            }
        });
        loginRequest.execute();
    }


    @Override
    public boolean onLoginChecked() {
        // Answers ThirdPartyLoginView with the same protocol check that registerAction applies to
        // email registration.
        return mProtocolView.isProtocolValid();
    }

    /***
     * 第三方登陆
     **/
    private void initThirdPartyLogin() {
        // The view reports the platform token, location, profile fields and loginType through
        // OnGetUserInfo. The request built there carries them along with the market string.
        mThirdPartyLoginView.init(this, new ThirdPartyLoginView.OnGetInfoListener() {
            @Override
            public void OnGetUserInfo(String token, String longitude,
                                      String latitude, String nickname, String openid,
                                      String platform, String loginType) {
                UserSession.putString("open_id", openid);//用于唯一标识用户
                // Stored on the activity before the request, so trackRegistration and
                // saveLoginType in onLoginResult use the third-party kind rather than "1".
                RegisterChangeActivity.this.loginType = loginType;
                ThirdPartyLoginRequest thirdPartyLoginRequest = new ThirdPartyLoginRequest(mContext);
                String deviceInfo = PackerNg.getMarket(mContext);
                thirdPartyLoginRequest.setThirdPartyInfo(token, longitude, latitude, nickname, openid, platform, deviceInfo, loginType);
                thirdPartyLoginRequest.setCallback(new DataCallback() {
                    @Override
                    public void onDataSuccess(Object data) {
                        onLoginResult((LoginResult) data);
                    }

                    private void onLoginResult(LoginResult data) {
                        dismissProgressDialog();
                        // 首次登陆用户
                        if (data.isfirst()) {
                            UserSession.putBoolean("is_first_register_user", true);
                            trackRegistration(mContext, RegisterChangeActivity.this.loginType);
                        }

                        RegisterChangeActivity.this.onLoginResult(data);
                    }

                    @Override
                    public void onDataFail(String error, String message) {
                        dismissProgressDialog();
                        ToastUtils.showText(mContext, message);
                    }
                });
                thirdPartyLoginRequest.execute();
            }
        });
    }

    /**
     * Shared final step for every sign-in path. The user, token and loginType are saved before the
     * events are posted, so subscribers see the new session. Any exception is printed and skips
     * finish, leaving this screen open.
     */
    private void onLoginResult(LoginResult data) {
        try {
            // 新用户注册，不管是邮箱还是第三方注册都发送注册事件
            if (data.isfirst()) EventBus.getDefault().post(new RegisterEvent());

            UserSession.saveUser(data);
            UserSession.saveToken(data.getToken());
            UserSession.saveLoginType(loginType);
            JPushAliasHelper jPushAliasHelper = new JPushAliasHelper(mContext);
            // The push alias is the user id as text; for example, id 42 gives "42".
            jPushAliasHelper.setAlias(data.id + "");
            // Reads the flag from UserSession rather than from data, so it reflects whatever value
            // the session currently holds.
            if (UserSession.getBoolean("is_first_register_user")) {
                // 充值
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_type", RechargeFragment.class.getSimpleName());
                startActivity(intent);
            } else {
                // 正常登陆首页
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                startActivity(intent);
            }
            // The events are posted after MainActivity is started and before this screen finishes.
            EventBus.getDefault().post(new LoginEvent());
            EventBus.getDefault().post(new LocationEvent());
            EventBus.getDefault().post(new MessageReadEvent());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        // Passes every activity result on to the third-party view after the base handling.
        mThirdPartyLoginView.onActivityResult(pRequestCode, pResultCode, pData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the title-bar arrow. It passes through for logged-in or registered
        // users; otherwise it builds the same dialog and returns true so the key does not close
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (UserSession.isLoggedIn() || UserSession.getBoolean("is_register_success")) {
                return super.onKeyDown(keyCode, event);
            } else {
                String msgText = AndroidContext.getString(R.string.register_five_coins);
                RequestDialog requestDialog = new RequestDialog(this);
                requestDialog.setMessage(msgText, 1)
                        .setNegativeButton(AndroidContext.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭页面
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setPositiveButton(AndroidContext.getString(R.string.register), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 继续注册，暂不处理
                            }
                        });
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
