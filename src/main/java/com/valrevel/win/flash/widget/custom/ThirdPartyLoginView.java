/*
 * A LinearLayout that shows a row of social login buttons and turns a tap into a profile fetch
 * through UMShareAPI, then hands the profile to a caller-supplied OnGetInfoListener. init must run
 * with an activity context extending BaseActivity before any tap, since it creates the share API
 * used by every platform branch. The host activity must also forward onActivityResult so the SDK
 * gets its result. A tap first passes an optional check listener; WeChat, QQ, Facebook and Twitter
 * go through login (OAuth) and then getUserInfo, Sina goes straight to getUserInfo, and email
 * opens a separate activity. getUserInfo maps each platform's profile keys and a numeric type
 * string into loginThird.
 */
package com.valrevel.win.flash.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.activity.EmailLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import unnamed.Logger;
import unnamed.UserSession;

public class ThirdPartyLoginView extends LinearLayout {
    /**
     * The three fields are filled by ThirdPartyLoginView_ViewBinding when initView calls
     * ButterKnife.bind.
     */
    @BindView(R.id.mWeixinLoginAction)
    LinearLayout mWeixinLoginAction;
    @BindView(R.id.mQQLoginAction)
    LinearLayout mQQLoginAction;
    @BindView(R.id.mSinaLoginAction)
    LinearLayout mSinaLoginAction;
    /**
     * Created in init, so any tap on a platform button before init reaches a null reference.
     */
    private UMShareAPI mShareAPI;
    /**
     * Cast to Activity for the SDK calls and to BaseActivity for the progress dialog, so it must
     * be an activity that extends BaseActivity.
     */
    private Context mContext;
    private OnGetInfoListener listener;

    public ThirdPartyLoginView(Context context) {
        super(context);
        initView(context);
    }

    public ThirdPartyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the inflated buttons directly to this layout, and bind
        // then sets the fields and click handlers on them.
        View view = View.inflate(context, R.layout.view_login_third_party, this);
        ButterKnife.bind(this, view);
    }

    private int rigister_type;

    /**
     * Stores the context and result listener and obtains the share API instance; call this before
     * the view can be tapped.
     */
    public void init(Context context, OnGetInfoListener listener) {
        this.mContext = context;
        this.listener = listener;
        mShareAPI = UMShareAPI.get(mContext);
    }

    /**
     * Forwards the host activity's result to the share API, which then calls the pending
     * UMAuthListener; any exception is printed and swallowed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            Logger.getInstance().debug("auth", "on activity re 2");
            mShareAPI.onActivityResult(requestCode, resultCode, data);
            Logger.getInstance().debug("auth", "on activity re 3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all six buttons; mFacebook, mTriwer and mEmail have no fields and are
     * wired for clicks only.
     */
    @OnClick({R.id.mSinaLoginAction, R.id.mWeixinLoginAction, R.id.mFacebook, R.id.mTriwer, R.id.mQQLoginAction,R.id.mEmail})
    public void onClick(View v) {
        // With no check listener every tap proceeds; otherwise a false from onLoginChecked drops
        // the tap for every button, including email.
        if (checkedListener == null || checkedListener.onLoginChecked()) {
            switch (v.getId()) {
                case R.id.mWeixinLoginAction:
                    // isInstall checks for the platform's client app; without it a toast asks the
                    // user to log in another way and no auth starts.
                    if (mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                        login(SHARE_MEDIA.WEIXIN);
                    } else {
                        Toast.makeText(mContext, "未安装微信，请以其他方式登录", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.mQQLoginAction:
                    // The checker already passed at the outer if, so for QQ it is called a second
                    // time before the install check.
                    if (checkedListener != null && !checkedListener.onLoginChecked()) {
                        return;
                    }
                    if (mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                        login(SHARE_MEDIA.QQ);
                    } else {
                        Toast.makeText(mContext, "未安装QQ，请以其他方式登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.mSinaLoginAction:

                    // Sina skips the OAuth step and fetches the profile directly; getUserInfo's
                    // onStart is empty, so no progress dialog is shown on this path.
                    if (mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.SINA)) {
                        getUserInfo(SHARE_MEDIA.SINA);
                    } else {
                        Toast.makeText(mContext, "未安装新浪微博，请以其他方式登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.mFacebook:
                    if (mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.FACEBOOK)) {
                        login(SHARE_MEDIA.FACEBOOK);
                    } else {
                        Toast.makeText(mContext, "Please login Facebook first.", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.mTriwer:
                    if (mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.TWITTER)) {
                        login(SHARE_MEDIA.TWITTER);
                    } else {
                        Toast.makeText(mContext, "Please login Twitter first.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.mEmail:
                    // Email login needs neither the share API nor an installed app; it only starts
                    // EmailLoginActivity from mContext.
                    Intent intent = new Intent(mContext,EmailLoginActivity.class );
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Runs OAuth for the platform; onStart shows the progress dialog, and a non-null result chains
     * to getUserInfo with the dialog still up.
     */
    private void login(final SHARE_MEDIA platform) {
        mShareAPI.doOauthVerify((Activity) mContext, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                ((BaseActivity) mContext).showProgressDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Toast.makeText(mContext, "Authorization success...", Toast.LENGTH_SHORT).show();
                if (map != null) {
                    Logger.getInstance().error("INFO", "ok.....");
                    // The dialog is left open here; getUserInfo's error, cancel or catch paths
                    // dismiss it, while its success path leaves it for the listener's side.
                    getUserInfo(share_media);
                } else {
                    Toast.makeText(mContext, "Authorization failure...", Toast.LENGTH_SHORT).show();
                    ((BaseActivity) mContext).dismissProgressDialog();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ((BaseActivity) mContext).dismissProgressDialog();
                Toast.makeText(mContext, "Failed to authorize", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ((BaseActivity) mContext).dismissProgressDialog();
                Toast.makeText(mContext, "Cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the signed-in user's profile as a string map and converts it to the loginThird
     * arguments for the five platforms; other platforms are ignored.
     */
    private void getUserInfo(final SHARE_MEDIA platform) {
        mShareAPI.getPlatformInfo((Activity) mContext, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null map does nothing, so a dialog shown by login stays open.
                if (map != null) {
                    // A missing key makes map.get return null and toString throw. The catch logs it,
                    // dismisses the progress dialog and shows a toast, so loginThird is skipped.
                    try {
                        // only the keys are logged, the values hold tokens
                        if (platform == SHARE_MEDIA.WEIXIN) {
                            Logger.getInstance().error("thirdparty", map.keySet().toString() + ".........");
                            // WeChat sends the uid as openId with login type "2".
                            String third_id = map.get("uid").toString();
                            String avator = map.get("iconurl").toString();
                            String name = map.get("name").toString();
                            // Latitude and longitude are read from UserSession at this moment, not
                            // from the profile; unionId is always empty on every platform.
                            loginThird(avator,
                                    UserSession.get("latitude"),
                                    UserSession.get("longitude"),
                                    name,
                                    third_id,
                                    "",
                                    "2");
                        } else if (platform == SHARE_MEDIA.QQ) {
                            Logger.getInstance().error("thirdparty", map.keySet().toString() + ".........");
                            // QQ uses the unionid key as openId rather than uid, with login type
                            // "3".
                            String third_id = map.get("unionid").toString();
                            String avator = map.get("iconurl").toString();
                            String name = map.get("name").toString();
                            loginThird(avator,
                                    UserSession.get("latitude"),
                                    UserSession.get("longitude"),
                                    name,
                                    third_id,
                                    "",
                                    "3");

                        } else if (platform == SHARE_MEDIA.SINA) {
                            Logger.getInstance().error("thirdparty", map.keySet().toString() + ".........");
                            // Sina reads the same uid, iconurl and name keys as WeChat, with login
                            // type "4".
                            String third_id = map.get("uid").toString();
                            String avator = map.get("iconurl").toString();
                            String name = map.get("name").toString();
                            loginThird(avator,
                                    UserSession.get("latitude"),
                                    UserSession.get("longitude"),
                                    name,
                                    third_id,
                                    "",
                                    "4");
                        } else if (platform == SHARE_MEDIA.TWITTER) {
                            Logger.getInstance().error("devil", map.keySet().toString() + ".........");
                            String third_id = map.get("uid").toString();
                            String name = map.get("name").toString();
                            // Twitter reads only uid and name and sends an empty icon, with login
                            // type "5".
                            loginThird("",
                                    UserSession.get("latitude"),
                                    UserSession.get("longitude"),
                                    name,
                                    third_id,
                                    "",
                                    "5");
                        } else if (platform == SHARE_MEDIA.FACEBOOK) {
                            Logger.getInstance().error("devil", map.keySet().toString() + ".........");
                            // Facebook uses uid, iconurl and name with login type "6", and also
                            // logs the avatar URL.
                            String third_id = map.get("uid").toString();

                            String avator = map.get("iconurl").toString();
                            Logger.getInstance().error("devil", "avatar=" + avator);
                            String name = map.get("name").toString();
                            loginThird(avator,
                                    UserSession.get("latitude"),
                                    UserSession.get("longitude"),
                                    name,
                                    third_id,
                                    "",
                                    "6");
                        }

                    } catch (Exception e) {
                        Logger.getInstance().error("devil", "e...." + e.getMessage());
                        ((BaseActivity) mContext).dismissProgressDialog();
                        Toast.makeText(mContext, "Authorization failure", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ((BaseActivity) mContext).dismissProgressDialog();
                // getMessage may return null, in which case the toast shows the text "null" after
                // the prefix.
                Toast.makeText(mContext, "Authorization failure" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                Logger.getInstance().error("devil", "sssssssssssss=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ((BaseActivity) mContext).dismissProgressDialog();
                Toast.makeText(mContext, "Cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Without a listener the fetched profile is dropped silently.
     */
    private void loginThird(String icon, String latitude, String longitude, String nickName, String openId, String unionId, String loginType) {
        if (listener != null) {
            listener.OnGetUserInfo(icon, latitude, longitude, nickName, openId, unionId, loginType);
        }
    }

    /**
     * Optional gate consulted in onClick; null means every tap is allowed.
     */
    private OnLoginCheckedListener checkedListener;

    public void setOnLoginCheckedListener(OnLoginCheckedListener checkedListener){
        this.checkedListener = checkedListener;
    }

    /**
     * Returns false to block a login tap, for example until terms are accepted.
     */
    public interface OnLoginCheckedListener{
        boolean onLoginChecked();
    }

    /**
     * loginType carries "2" for WeChat, "3" for QQ, "4" for Sina, "5" for Twitter and "6" for
     * Facebook.
     */
    public interface OnGetInfoListener {
        void OnGetUserInfo(String icon, String latitude, String longitude, String nickName, String openId, String unionId, String loginType);
    }
}
