/*
 * Shows a reward campaign web page and lets that page ask the app to claim a reward. process reads
 * the page URL and activity id from the launching Intent and loads the page. initView sets up the
 * WebView, its navigation and SSL callbacks, and the JavaScript bridge. Links opened inside the
 * page are loaded in the same WebView and recorded in urlHistory, which onBackPressed walks
 * backwards. When the page calls onClickGetReward, claimReward sends the request and, if the
 * result carries an order id, opens PayOrderActivity and closes this screen.
 */
package com.valrevel.win.flash.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.ProgressWebView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRewardRequest;
import unnamed.DataCallback;
import unnamed.Logger;
import unnamed.RewardResult;
import unnamed.ToastUtils;
import unnamed.AndroidContext;
import unnamed.JsCallable;

public class RewardActivity extends BaseActivity {

    @BindView(R.id.mWebView)
    ProgressWebView mWebView;
    // URLs visited through in-page navigation, used by the back button
    private List<String> urlHistory = new ArrayList<>();

    private String title;
    private String label;
    private String activityUrl;
    /**
     * Defaults to 0 when the Intent lacks the extra, and is sent unchanged as the request's
     * activity id.
     */
    private int activityId;
    @BindView(R.id.mRightAction)
    View mRightAction;
    @BindView(R.id.mLeftAction)
    View mLeftAction;

    @Override
    protected int initViewId() {
        return R.layout.activity_reward_webview;
    }

    @Override
    public boolean showMsg() {
        return false;
    }

    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network instead of the cache, so the campaign state shown is
        // fetched fresh each time.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // Page scripts reach the bridge object as window.android, and only its
        // @JavascriptInterface methods can be called from JavaScript.
        mWebView.addJavascriptInterface(createJsInterface(), "android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, final String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog stays up from each page start until onPageFinished dismisses it.
                showProgressDialog();
                Logger.getInstance().error(RewardActivity.class.getName(), "-onPageStarted---" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Logger.getInstance().error(RewardActivity.class.getName(), "-shouldOverrideUrlLoading---" + url);
                    // The WebView loads the URL itself and the method returns true, so the WebView
                    // does not navigate a second time.
                    view.loadUrl(url);
                    // A URL is added only if it differs from the last entry, so a repeated load
                    // does not add a duplicate back step: [A] then A again stays [A], and B then
                    // gives [A, B].
                    if (url != null && (urlHistory.isEmpty() || !url.equals(urlHistory.get(urlHistory.size() - 1)))) {
                        urlHistory.add(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
                Logger.getInstance().error(RewardActivity.class.getName(), "-onPageFinished---view.getUrl--" + view.getUrl());
                Logger.getInstance().error(RewardActivity.class.getName(), "-onPageFinished---url--" + url);
                Logger.getInstance().error(RewardActivity.class.getName(), "-onPageFinished---view.getOriginalUrl--" + view.getOriginalUrl());
                mWebView.dismissLoadMessageView();
            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError sslError) {
                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(RewardActivity.this);
                    String message = "SSL Certificate error.";
                    // Only these four primary errors get a specific text; any other code keeps the
                    // generic message.
                    switch (sslError.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                    }


                    message += " The page will not be loaded.";

                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    // Both buttons call handler.cancel(), so the load never goes past a
                    // certificate error, whichever button is chosen.
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    // Cancel loading
                                    handler.cancel();
                                }
                            });
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFormResubmission(WebView view, final Message dontResend, Message resend) {
                // Form data is always resent without asking the user, so a page reached by POST
                // reloads directly.
                resend.sendToTarget();
            }

        });


        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. Back is consumed while the WebView has its own
                // history; otherwise false lets default key handling go on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        mWebView.getSettings()
                                .setCacheMode(WebSettings.LOAD_NO_CACHE);
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }

        });


    }

    private Object createJsInterface() {
        return new Object() {

            // The name must match what the page script calls on window.android.
            @JavascriptInterface
            public
            @JsCallable
            void onClickGetReward() {
                Logger.getInstance().error(RewardActivity.class.getName(), "--onClickGetReward---用户点击领取--");
                // JavaScript bridge calls arrive on a WebView background thread, so the work is
                // posted to the UI thread before claimReward shows dialogs or starts activities.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            claimReward();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        };
    }

    private void claimReward() {
        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog();
        ActivityRewardRequest request = new ActivityRewardRequest(mContext);
        request.setActivityId(activityId);
        request.setListener(new DataCallback() {

            @Override
            public void onDataSuccess(Object result) {
                // The result is assumed to be a RewardResult, and a different type would throw
                // ClassCastException here.
                handleResult((RewardResult) result);
            }

            @Override
            public void onDataFail(String code, String msg) {
                dismissProgressDialog();
                // On failure the server's message is shown as a toast and the page stays open, so
                // the user can try again.
                ToastUtils.showToast(mContext, msg);
            }

            public void handleResult(RewardResult result) {
                dismissProgressDialog();
                if (null != result) {
                    try {
                        // Only a non-empty order_id moves on: the id and the flag extra go to
                        // PayOrderActivity and this screen finishes. A null result or an empty id
                        // leaves the user on the page.
                        if (!TextUtils.isEmpty(result.order_id)) {
                            Intent intent = new Intent(mContext, PayOrderActivity.class);
                            intent.putExtra("order_id", result.order_id);
                            intent.putExtra("usercharge_get_reward_order_topay", true);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        request.execute();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            if (null != intent) {
                // The title is fixed and does not depend on any extra.
                title = "Lucky Draw";
                setTitle(title);
                activityUrl = intent.getStringExtra("usercharge_activity_url");
                activityId = intent.getIntExtra("usercharge_activity_id", 0);
            }
            try {
                // This has its own try so that a failure hiding the header actions still lets the
                // page load below.
                mRightAction.setVisibility(View.GONE);
                mLeftAction.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nothing loads if the URL extra is missing or empty.
            if (!TextUtils.isEmpty(activityUrl)) {
                mWebView.loadUrl(activityUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // With two or more entries, the current URL is dropped and the previous one reloaded, so
        // [A, B, C] becomes [A, B] and loads B. With one or none, the user is asked instead of
        // leaving at once.
        if (urlHistory.size() > 1) {
            urlHistory.remove(urlHistory.size() - 1);
            mWebView.loadUrl(urlHistory.get(urlHistory.size() - 1));
        } else {
            // Only the later_draw button's handler finishes the activity.
            new RequestDialog(this).setMessage(AndroidContext.getString(R.string.lucky_draw_go_accoun), 1)
                    .setNegativeButton(AndroidContext.getString(R.string.now_draw), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton(AndroidContext.getString(R.string.later_draw), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
