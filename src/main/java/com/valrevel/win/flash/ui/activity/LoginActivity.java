/*
 * Runs the login screen, which accepts either an email, password and captcha or a third-party
 * login from ThirdPartyLoginView, and both paths end in handleLoginResult. The password path
 * checks the protocol agreement, non-empty fields, the 6 to 20 character length and the captcha,
 * then sends the MD5 of the password through LoginRequest. The third-party path sends the
 * platform's user data through ThirdPartyLoginRequest. handleLoginResult saves the session, sets
 * the push alias, picks the next screen, posts events and finishes. The two paths share
 * loginMethod, and process must fill captchaCodes before any login click.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.ui.fragment.RechargeFragment;
import com.valrevel.win.flash.util.PackerNg;
import com.valrevel.win.flash.widget.custom.IdentifyCodeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.ThirdPartyLoginView;

import unnamed.CaptchaUtils;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.JPushAliasHelper;
import unnamed.LocationEvent;
import unnamed.LoginEvent;
import unnamed.LoginRequest;
import unnamed.LoginResult;
import unnamed.Md5Utils;
import unnamed.MessageReadEvent;
import unnamed.RegisterEvent;
import unnamed.ThirdPartyLoginRequest;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.Logger;

public class LoginActivity extends BaseActivity
        implements ThirdPartyLoginView.OnLoginCheckedListener
{

    @BindView(R.id.mAccountValue)
    EditText mAccountValue;
    @BindView(R.id.mPasswordValue)
    EditText mPasswordValue;
    @BindView(R.id.mLoginAction)
    Button mLoginAction;
    @BindView(R.id.mThirdPartyLoginView)
    ThirdPartyLoginView mThirdPartyLoginView;
    @BindView(R.id.mCaptchaValue)
    EditText mCaptchaValue;
    @BindView(R.id.mIdentifyView)
    IdentifyCodeView mIdentifyView;
    @BindView(R.id.mRefreshAction)
    Button mRefreshAction;
    @BindView(R.id.mForgetPasswordAction)
    Button mForgetPasswordAction;
    @BindView(R.id.mProtocolView)
    ProtocolView mProtocolView;

    /**
     * Simple class name of an activity in this package, opened after a successful login; it comes
     * from the "entrance_activity" extra.
     */
    private String entranceActivity;
    /**
     * Any non-empty "need_callback" extra makes a successful login report RESULT_OK to the caller
     * instead of opening another screen.
     */
    private String needCallback;
    /**
     * Holds the codes drawn in the captcha view; loginAction joins them and compares the result
     * with the typed captcha.
     */
    private String[] captchaCodes = null;
    /**
     * "1" marks a password login, and a third-party login replaces it with its socialComment;
     * handleLoginResult saves whichever value is set.
     */
    private String loginMethod;

    @Override
    protected int initViewId()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitleBar()
    {

        Logger.getInstance().error(LoginActivity.class.getName(),"--LoginActivity--initTitleBar--");

        setTitle(getString(R.string.login));
        setRightLabel(getString(R.string.register), new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                LoginActivity.this.mContext.startActivity(new Intent(LoginActivity.this.mContext, RegisterChangeActivity.class));

            }
        });
        // The back arrow opens MainActivity on the home fragment instead of just closing this
        // screen.
        setLeftIcon(R.drawable.arrow, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(LoginActivity.this.mContext, MainActivity.class);
                intent.putExtra("main_type", HomeFragment.class.getSimpleName());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initViewListener()
    {
        // Gives the third-party view this activity as its OnLoginCheckedListener, so the view can
        // call onLoginChecked below.
        mThirdPartyLoginView.setOnLoginCheckedListener(this);
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        // Login method of the account/password login; a third-party login replaces it
        loginMethod = "1";
        Intent intent = getIntent();
        if (intent != null)
        {
            // With no intent, both fields stay null, and TextUtils.isEmpty treats null as empty in
            // handleLoginResult.
            entranceActivity = intent.getStringExtra("entrance_activity");
            needCallback = intent.getStringExtra("need_callback");
        }

        initCaptcha();

        initThirdPartyLogin();

        // Clears the cached number; loginAction later stores the typed email under the same key.
        UserSession.putString("mobile_num_cache", "");
    }

    @OnClick(R.id.mLoginAction)
    public void loginAction()
    {
        // If the protocol is not accepted, the click does nothing here.
        if (mProtocolView.isProtocolValid())
        {
            final String email = mAccountValue.getText().toString().trim();
            final String password = mPasswordValue.getText().toString().trim();

            if (TextUtils.isEmpty(email))
            {
                ToastUtils.showToast(mContext, " Please enter your eamil");
                focusView(mAccountValue);

            } else if (TextUtils.isEmpty(password))
            {
                ToastUtils.showToast(mContext, " Please enter your password");
                focusView(mPasswordValue);

            }
            else
            {

                // The email is cached before the length and captcha checks, so a rejected attempt
                // still keeps it.
                UserSession.putString("mobile_num_cache", email);
                // Length is counted after trim: 5 characters is rejected, 6 and 20 pass, 21 is
                // rejected.
                if(password.length()<6||password.length()>20)
                {
                    ToastUtils.showToast(mContext, "Please enter 6-20 bites password with letters and numbers");
                }
                else if (!TextUtils.join("", captchaCodes).equals(mCaptchaValue.getText().toString().trim()))
                {
                    ToastUtils.showToast(mContext, " Please enter the correct verification code");
                    focusView(mCaptchaValue);
                }
                else
                {
                    // Sends the last coordinates stored in the session along with the credentials.
                    login(UserSession.getString("latitude"), UserSession.getString("longitude"), email, password);
                }

            }
        }

    }

    private void login(String loginLatitude, String loginLongitude, final String username, final String password)
    {
        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog();
        LoginRequest loginRequest = new LoginRequest(mContext);
        // Only the MD5 hex of the password goes into the request.
        loginRequest.setCredentials(loginLatitude, loginLongitude, username, Md5Utils.md5Text(password));
        loginRequest.setListener(new DataCallback<LoginResult>()
        {
            @Override
            public void onDataSuccess(LoginResult result)
            {
                dismissProgressDialog();
                // A third-party attempt earlier on this screen may have replaced loginMethod, so
                // it is reset to "1" before the session is saved.
                loginMethod = "1";
                // Stores the hash, not the typed password.
                UserSession.putString("password", Md5Utils.md5Text(password));
                handleLoginResult(result);
            }

            @Override
            public void onDataFail(String requestType, String failMessage)
            {
                dismissProgressDialog();
                // The server's message is shown as it is; the captcha is not redrawn, so the user
                // can retry with the same code.
                ToastUtils.showToast(mContext, failMessage);                            }
        });
        loginRequest.execute();
    }

    private void focusView(View view)
    {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    private void handleLoginResult(LoginResult result)
    {

        // A first login posts RegisterEvent before the user and token are saved.
        if (result.isfirst())
        {
            EventBus.getDefault().post(new RegisterEvent());
        }

        UserSession.saveUser(result);
        UserSession.saveToken(result.getToken());
        UserSession.saveLoginMethod(loginMethod);

        // The push alias is the user id from the result as a string.
        new JPushAliasHelper(mContext).setAlias(result.id + "");

        // The next screen is chosen in order: entranceActivity, then needCallback, then the
        // first-register flag, else a plain finish.
        if (!TextUtils.isEmpty(entranceActivity))
        {

            try
            {
                // For example, "MainActivity" resolves to
                // com.valrevel.win.flash.ui.activity.MainActivity; an unknown name only prints the
                // stack trace, and the events and finish below still run.
                Intent intent = new Intent(mContext, Class.forName(LoginActivity.class.getPackage().getName() + "." + entranceActivity));
                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
            } catch (ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        else if (!TextUtils.isEmpty(needCallback))
        {
            // Sets only the result code, with no data intent.
            setResult(RESULT_OK);

        }
        else if (UserSession.getBoolean("is_first_register_user"))
        {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("main_type", RechargeFragment.class.getSimpleName());
            startActivity(intent);
        }
        else
        {
            finish();
        }

        // These events are posted after navigation has started, and finish then closes this screen
        // whichever branch ran.
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new LocationEvent());
        EventBus.getDefault().post(new MessageReadEvent());


        finish();
    }

    private void initThirdPartyLogin()
    {
        mThirdPartyLoginView.init(this, new ThirdPartyLoginView.OnGetInfoListener()
        {

            @Override
            public void OnGetUserInfo(String platform, String openId, String nickname, String headImgUrl, final String userid, String accessToken, String socialComment)
            {
                // The session's "open_id" receives the userid argument, not the openId argument.
                UserSession.putString("open_id", userid);
                // Set before the request, so the tracking call and the saved login method both use
                // this value.
                loginMethod = socialComment;
                showProgressDialog();
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(mContext);

                // Sends the install channel read by PackerNg along with the profile data from the
                // platform.
                request.setThirdPartyInfo(platform, openId, nickname, headImgUrl, userid, accessToken, PackerNg.getMarket(mContext), socialComment);
                request.setListener(new DataCallback<LoginResult>()
                {
                    @Override
                    public void onDataSuccess(LoginResult result)
                    {
                        dismissProgressDialog();
                        Logger.getInstance().error(LoginActivity.class.getName(), "--initThirdLoginView--" + "loginMethod--" + loginMethod);
                        if (result.isfirst())
                        {
                            // This must be set before handleLoginResult, which reads it to choose
                            // the recharge screen.
                            UserSession.putBoolean("is_first_register_user", true);
                            RegisterChangeActivity.trackRegistration(mContext,loginMethod);
                        }
                        handleLoginResult(result);
                    }

                    @Override
                    public void onDataFail(String requestType, String failMessage)
                    {
                        dismissProgressDialog();
                        ToastUtils.showToast(mContext, failMessage);
                        Logger.getInstance().error(LoginActivity.class.getName(), "--" + "errorCode" + "--" + requestType + "--" + "message" + "--" + failMessage);

                    }
                });
                request.execute();

            }

        });

    }

    @OnClick(R.id.mRefreshAction)
    public void refreshCaptchaAction()
    {
        // Draws fresh codes and redraws the view; the typed captcha is left as it is, so the old
        // input will usually stop matching.
        captchaCodes = CaptchaUtils.generateCodes();
        mIdentifyView.setCheckNum(captchaCodes);
        mIdentifyView.invaliChenkNum();
    }

    @OnClick(R.id.mForgetPasswordAction)
    public void setForgetPasswordAction()
    {
        startActivity(new Intent(mContext, ForgetPasswordActivity.class));
    }

    private void initCaptcha()
    {

        // Must run before the first login click, because loginAction joins captchaCodes.
        captchaCodes = CaptchaUtils.generateCodes();
        mIdentifyView.setCheckNum(captchaCodes);
        mIdentifyView.invaliChenkNum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the third-party view so its sign-in flows can finish.
        mThirdPartyLoginView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLoginChecked()
    {
        // Returns false and shows the agreement prompt when the protocol is not accepted;
        // otherwise returns true.
        boolean loginValid = true;
        if (!mProtocolView.isProtocolValid())
        {
            ToastUtils.showToast(mContext, R.string.please_agree_agreement_first);
            loginValid = false;
        }
        return loginValid;
    }
}
