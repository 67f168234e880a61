/*
 * Finishes sign-up by taking a password for the mobile number passed in the launching intent under
 * "mobile_num". A tap on the finish button checks the password and then runs a mobile-check
 * request. Only when that request succeeds does a login request send the stored latitude and
 * longitude, the number and an MD5 hash of the password. A successful login result is saved to
 * UserSession, the push alias is set to the user id, several EventBus events are posted, the main
 * screen opens on the home tab and this screen closes. A failure at either request hides the
 * progress dialog and shows the server's message.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;

import unnamed.CheckMobileRequest;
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
import unnamed.ToastUtils;
import unnamed.UserSession;

/**
 * 注册
 */

public class SetPasswordActivity extends BaseActivity{

    @BindView(R.id.mPasswordValue)
    EditText mPasswordValue;
    @BindView(R.id.mPasswordAction)
    ImageButton mPasswordAction;
    @BindView(R.id.mFinishRegisterAction)
            Button mFinishRegisterAction;

    /**
     * Set in process from the intent extra. It stays null if there is no intent, and it is sent as
     * the login mobile.
     */
    private String mobileNum;
    /**
     * Starts false, which matches the field's initially masked input, and flips on each tap of the
     * eye button.
     */
    private boolean passwordVisible;


    @Override
    protected void initTitleBar() {
        setTitle(R.string.set_password);
    }

    @Override
    protected int initViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initViewListener() {
        // Each tap switches between masked and plain text and swaps the icon to match.
        mPasswordAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(passwordVisible){
                    passwordVisible = false;
                    mPasswordAction.setBackgroundResource(R.drawable.hide_password);
                    mPasswordValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    passwordVisible = true;
                    mPasswordAction.setBackgroundResource(R.drawable.show_password);
                    mPasswordValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the display mode changes.
                mPasswordValue.setSelection(mPasswordValue.getText().length());
            }
        });
    }

    @Override
    protected void process(Bundle previousData) {
        Intent intent = getIntent();
        // If there is no intent, the extra is not read and mobileNum keeps its null default.
        if(intent!=null){
            mobileNum = intent.getStringExtra("mobile_num");
        }
    }

    @OnClick(R.id.mFinishRegisterAction)
    public void registerAction(){
        // The input is trimmed, so spaces at either end don't count toward the length. For
        // example, "  12345 " becomes "12345", which has five characters and is rejected below.
        final String password = mPasswordValue.getText().toString().trim();
        if(TextUtils.isEmpty(password)){
            ToastUtils.showResource(mContext,R.string.please_enter_pwd);
            return;
        }

        // A password shorter than six characters stops here with a toast, and no request is sent.
        if(password.length() < 6){
            ToastUtils.showResource(mContext,R.string.invalid_password);
            return;
        }
        String latitude = UserSession.getString("latitude");
        String longitude = UserSession.getString("longitude");
        prepareRegistration(latitude,longitude,password);
    }

    private void prepareRegistration(String latitude,String longitude,final String password){
        showProgressDialog();

        String province = UserSession.getString("province");
        String city = UserSession.getString("city");
        String location = "";
        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)){
            location = province + " " + city;
        }

        CheckMobileRequest request = new CheckMobileRequest(mContext);
        // On success the flow moves on to the login request, passing latitude and longitude read
        // from UserSession at that moment.
        request.setListener(new DataCallback<LoginResult>() {
            @Override
            public void onDataSuccess(LoginResult result) {
                onVerified(result);
            }

            private void onVerified(LoginResult result) {
                registerWithLocation(UserSession.getString("latitude"),UserSession.getString("longitude"),mobileNum,password);
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                // A failed check ends the flow: the dialog closes and the server's message is
                // shown.
                dismissProgressDialog();
                ToastUtils.showMessage(mContext,errorMsg);
            }
        });
        request.execute();
    }

    private void registerWithLocation(String latitude,final String longitude,final String mobile,final String password){
        showProgressDialog();
        LoginRequest request = new LoginRequest(mContext);
        // The request carries only the MD5 hash of the password, not the plain text.
        request.setCredentials(latitude,longitude,mobile, Md5Utils.md5Text(password));
        request.setListener(new DataCallback<LoginResult>() {

            @Override
            public void onDataSuccess(LoginResult result) {
                onRegistered(result);
            }

            private void onRegistered(LoginResult result) {
                dismissProgressDialog();
                // The same hash is kept in the session once the login succeeds.
                UserSession.putString("password",Md5Utils.md5Text(password));
                onLoginSuccess(result);
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtils.showMessage(mContext,errorMsg);
            }
        });

        request.execute();
    }

    /**
     * 处理登录成功结果
     */
    private void onLoginSuccess(LoginResult result) {
        // User, token and the login flag "1" are stored before the alias is set, any event is
        // posted or the main screen starts.
        UserSession.saveUser(result);
        UserSession.saveToken(result.getToken());
        UserSession.setLoginFlag("1");
        JPushAliasHelper jPushAliasHelper = new JPushAliasHelper(mContext);
        jPushAliasHelper.setAlias(String.valueOf(result.id));
        EventBus.getDefault().post(new RegisterEvent());

        Intent intent = new Intent(mContext, MainActivity.class);
        // Tells MainActivity which tab to show, using HomeFragment's simple class name as the
        // value.
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(intent);
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new LocationEvent());
        EventBus.getDefault().post(new MessageReadEvent());

        // Closes this screen so that pressing back from the main screen does not return to
        // password entry.
        finish();
    }



}
