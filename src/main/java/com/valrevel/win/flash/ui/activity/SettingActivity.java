/*
 * Settings screen: process shows the cache size and the installed version name. Each row's click
 * handler opens a web page or the notification screen, runs an update check, clears the cache or
 * logs out. The update check sends NewestVersionRequest; when the server reports a higher version
 * code it shows an update dialog and records the newer version in UserSession. Logging out renews
 * the support SDK token when one is registered, clears the push alias and the stored user, posts
 * MessageReadEvent, and returns to the main screen on HomeFragment before finishing.
 */
package com.valrevel.win.flash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskBaseInfo;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.ui.fragment.HomeFragment;
import com.valrevel.win.flash.widget.custom.RowIconView;
import com.valrevel.win.flash.widget.dialog.UpdateAppDialog;
import com.valrevel.win.flash.widget.dialog.UpdateAppUtil;

import java.util.UUID;

import unnamed.Analytics;
import unnamed.AndroidContext;
import unnamed.AppConstants;
import unnamed.AppVersion;
import unnamed.CacheUtils;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.JPushAliasHelper;
import unnamed.MessageReadEvent;
import unnamed.NewestVersionRequest;
import unnamed.ServerConfig;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.VersionInfo;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;

    @BindView(R.id.mCurrentVersionView)
    RowIconView mCurrentVersionView;
    @BindView(R.id.mClearCacheView)
    RowIconView mClearCacheView;

    /**
     * Set from the server's url when a version check returns status "1".
     */
    private String downloadUrl;

    @Override
    protected int initViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void process(Bundle previousData) {
        mClearCacheView.setValue(CacheUtils.getCacheSize(this));
        mCurrentVersionView.setValue( AppVersion.getVersionName(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from a page opened here is counted again.
        Analytics.trackPage("A11");
    }

    private void checkForUpdate(){
        NewestVersionRequest request = new NewestVersionRequest(mContext);
        request.setListener(new DataCallback<VersionInfo>() {
            @Override
            public void onDataSuccess(VersionInfo result) {
                handleVersion(result);
            }

            // Status "0" and any value other than "1" show nothing. Any exception while reading
            // the result, such as from a null result, is caught and logged, so a malformed
            // response does not end the screen.
            private void handleVersion(VersionInfo result) {
                try {
                    String status = result.status;
                    if ("0".equals(status)) // do nothing
                    {
                    } else if ("1".equals(status)) {
                        // The update is forced only when is_must_upgrade is exactly "1". A null or
                        // any other value leaves it optional.
                        boolean isMustUpdate = false;
                        String is_must_upgrade = result.is_must_upgrade;
                        try {
                            if("1".equals(is_must_upgrade)){
                                isMustUpdate = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        downloadUrl = result.url;

                        // Compares the server's integer version code with the installed one. With
                        // server 12 and installed 11 the dialog appears; with server 11 or lower
                        // it shows the newest-version toast.
                        if (result.code > AppVersion.getVersionCode(mContext)) {
                            UpdateAppDialog updateAppDialog = new UpdateAppDialog(mContext,isMustUpdate);
                            updateAppDialog.setVersionName(result.name).setDescribe(result.describe).setUpdateListener(new UpdateAppDialog.OnClickUpdateListener() {
                                @Override
                                public void onClickUpdate() {
                                    // The dialog's update button sends the user to the store
                                    // listing through UpdateAppUtil.
                                    UpdateAppUtil.gotoPlayStore(mContext);
                                }
                            });
                            updateAppDialog.show();
                            // These values are saved only when a newer version is found. An
                            // up-to-date result leaves whatever was saved before.
                            UserSession.setUpdateAvailable(true);
                            UserSession.setNewestVersionName(result.name);
                        } else {
                            ToastUtils.showResource(mContext,R.string.newest_version);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataFail(String errorCode, String errorMsg) {
                // A failed request shows only the server message; no dialog appears and nothing is
                // saved.
                ToastUtils.showMessage(mContext,errorMsg);
            }
        });
        request.execute();
    }

    @OnClick(R.id.mFreshHelperView)
    public void freshHelperAction(){
        // Each tracked click reports this screen's page code together with an event code.
        Analytics.trackEvent("A11", "143");
        // WebViewActivity receives the page title in "web_title" and the address in "web_url".
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.new_help));
        intent.putExtra("web_url", ServerConfig.introductionUrl);
        startActivity(intent);
    }

    @OnClick(R.id.mCommonProblemView)
    public void commonProblemAction(){
        Analytics.trackEvent("A11", "106");
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.common_problem));
        intent.putExtra("web_url", AppConstants.HtmlUrls.SERVICE_PAGE_URL);
        startActivity(intent);
    }

    @OnClick(R.id.mServiceAgreementView)
    public void serviceAgreementAction(){
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.service_agreement));
        intent.putExtra("web_url", ServerConfig.termsUrl);
        startActivity(intent);
    }

    @OnClick(R.id.mAboutUsView)
    public void aboutUsAction(){
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("web_title", AndroidContext.getString(R.string.about_us));
        intent.putExtra("web_url", AppConstants.HtmlUrls.ABOUT_US_URL);
        startActivity(intent);
    }

    @OnClick(R.id.mNotificationView)
    public void notificationAction(){
        Intent intent = new Intent(mContext, LockNotificationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.mCurrentVersionView)
    public void currentVersionAction(){
        checkForUpdate();
    }

    @OnClick(R.id.mClearCacheView)
    public void clearCacheAction(){
        // After clearing, the label is set straight to "0B" rather than measured again.
        CacheUtils.clearAllCache(this);
        mClearCacheView.setValue("0B");
        ToastUtils.showResource(mContext,R.string.clear_cache_success);
    }

    @OnClick(R.id.mExitAction)
    public void exitAction(){
        // A new random UUID becomes the support SDK token only when both a token and a register id
        // exist. The new token is saved to UserSession and sent with push status "on" for this
        // device's register id.
        if(!TextUtils.isEmpty(UdeskBaseInfo.sdkToken) && !TextUtils.isEmpty(UdeskBaseInfo.registerId)){
            UdeskBaseInfo.sdkToken = UUID.randomUUID().toString();
            UserSession.putString("udesk_sdktoken", UdeskBaseInfo.sdkToken);
            UdeskSDKManager.getInstance().setSdkPushStatus(UdeskBaseInfo.domain,UdeskBaseInfo.App_Key, UdeskBaseInfo.sdkToken, "on", UdeskBaseInfo.registerId, UdeskBaseInfo.App_Id);
        }
        JPushAliasHelper jPushAliasHelper = new JPushAliasHelper(mContext);
        // An empty alias removes the user id that onLoginSuccess set as this device's alias.
        jPushAliasHelper.setAlias("");
        UserSession.clearUser();

        EventBus.getDefault().post(new MessageReadEvent());
        // The main screen is opened on HomeFragment and this screen is finished, so back does not
        // return to settings.
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("main_type", HomeFragment.class.getSimpleName());
        startActivity(intent);
        finish();
    }


    /**
     * Lets the user close this screen by swiping.
     */
    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
