/*
 * Runs a payment flow inside a WebView. process reads a title and an HTML string from the
 * launching Intent and loads that HTML, and initView sets up the WebView and its page client.
 * Every link the page follows goes through shouldOverrideUrlLoading, which loads it again with the
 * signed-in user's id appended and records the URL it received in urlHistory. When a finished
 * page's URL starts with IpayPaymentRequest.returnUrl, the client shows a result bar, and any of
 * its views closes the screen. The page client, the toolbar back icon and onBackPressed all share
 * urlHistory: they pop it to step back, and when it holds one entry or fewer they finish or ask
 * the user to confirm.
 */
package com.valrevel.win.flash.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.appevents.AppEventsLogger;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.base.BaseActivity;
import com.valrevel.win.flash.widget.custom.ProgressWebView;
import com.valrevel.win.flash.widget.dialog.RequestDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AndroidContext;
import unnamed.AppVersion;
import unnamed.IpayPaymentRequest;
import unnamed.Logger;
import unnamed.UserSession;

/**
 * 通用WebView，模块内部需要加载html数据的页面使用
 */
public class IPayLinksWebViewActivity extends BaseActivity {

    /**
     * Taken from the "web_title" extra and applied to the screen only when it is non-empty.
     */
    private String title;

    private String payPageUrl;

    /**
     * 网页整体内容
     */
    private String richContent;

    @BindView(R.id.mWebView)
    ProgressWebView mWebView;

    @BindView(R.id.pay_result_bottom)
    View pay_result_bottom;

    @BindView(R.id.pay_result_finish)
    View pay_result_finish;

    @BindView(R.id.pay_result_text)
    TextView pay_result_text;

    @BindView(R.id.mRightAction)
    View mRightAction;

    @BindView(R.id.mLeftAction)
    View mLeftAction;

    /**
     * Created at the end of process. The result check in onPageFinished logs through it, so it
     * must be set before a return page finishes loading.
     */
    private AppEventsLogger logger;

    private float orderAmount;

    /**
     * URLs the page has moved to, in order, stored as received before the user id was added. The
     * rich-content start page is never added, so a size above one means there is an earlier page
     * to return to.
     */
    private List<String> urlHistory = new ArrayList<>();

    private boolean destroyed = false;

    @Override
    protected int initViewId() {
        return R.layout.activity_ipay_webview;
    }

    @Override
    public boolean showMsg() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This cache mode is replaced by the LOAD_CACHE_ELSE_NETWORK call below. Only the back-key
        // handler sets LOAD_NO_CACHE again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Network images stay blocked until the first onPageFinished turns them back on, and
        // nothing blocks them again after that.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Adds a "; gogobids-" suffix with the app's version code to the default user agent. For
        // version code 57 it ends in "; gogobids-57".
        settings.setUserAgentString(settings.getUserAgentString() + "; gogobids-" + AppVersion.getVersionCode(App.getAppContext()));
        Logger.getInstance().debug("native_user-agent", mWebView.getSettings().getUserAgentString());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("NewApi")
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A progress dialog opens on every page start, and onPageFinished closes it.
                showProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-shouldOverrideUrlLoading---" + url);
                    // The app loads every navigation itself with the user id added. Returning true
                    // stops the WebView from also loading the unmodified URL.
                    view.loadUrl(appendUserIdToUrl(url));
                    // Only back-to-back repeats are skipped: A, B, B gives [A, B], but A, B, A
                    // gives [A, B, A]. If loading or recording throws, the exception is printed
                    // and the navigation is still reported as handled.
                    if (url != null && (urlHistory.isEmpty() || !url.equals(urlHistory.get(urlHistory.size() - 1)))) {//防重机制
                        urlHistory.add(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                dismissProgressDialog();
                Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-onPageFinished---view.getUrl--" + view.getUrl());
                Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-onPageFinished---url--" + url);
                Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-onPageFinished---view.getOriginalUrl--" + view.getOriginalUrl());
                //result条件判断
                mWebView.getSettings().setBlockNetworkImage(false);
                mWebView.dismissLoadMessageView();
                // The result check is posted, so it runs after this callback returns and reads
                // view.getUrl() at that later time.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String tmpUrl = view.getUrl();
                            // A page counts as a result page only when its current URL begins with
                            // the payment return URL.
                            if (!TextUtils.isEmpty(tmpUrl) && tmpUrl.startsWith(IpayPaymentRequest.returnUrl)) {
                                String tempTitle = view.getTitle();
                                logger.logEvent("ipay_result" + tempTitle);
                                Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-shouldInterceptRequest--tmpUrl--" + tmpUrl);
                                Logger.getInstance().error(IPayLinksWebViewActivity.class.getName(), "-shouldInterceptRequest---tempTitle---" + tempTitle);
                                // If the title is empty or contains "http", the result text and
                                // screen title stay as they are, but the result bar below is still
                                // shown.
                                if (!TextUtils.isEmpty(tempTitle) && !tempTitle.contains("http")) {
                                    try {
                                        // Titles longer than 20 characters are cut to 20. The next
                                        // step keeps a title only if it is exactly "SUCCESS" or
                                        // "FAIL". For example, "Pending transaction page" becomes
                                        // "Pending transaction " and is then shown as "Payment is
                                        // processing".
                                        if (tempTitle.length() > 20) {
                                            tempTitle = tempTitle.substring(0, 20);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    setTitle(AndroidContext.getString(R.string.pay_result));
                                    tempTitle = !"SUCCESS".equals(tempTitle) && !"FAIL".equals(tempTitle) ? "Payment is processing" : tempTitle;
                                    pay_result_text.setText(tempTitle);
                                }
                                // The bar, the finish view and the text each finish the activity,
                                // so a tap anywhere in the result area closes the screen.
                                pay_result_bottom.setVisibility(View.VISIBLE);
                                pay_result_bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                pay_result_finish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                pay_result_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // With more than one history entry, the toolbar gets both a back icon and a close
                // label. Otherwise it gets only the back icon, and that icon then finishes the
                // activity.
                if (urlHistory.size() > 1) {
                    setupCloseLabel();
                    setupBackButton();
                } else {
                    setupBackButton();
                    setSecondLeftLabelInvisible();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IPayLinksWebViewActivity.this);
                    String message = "SSL Certificate error.";
                    // The message is picked from the primary error only. Any other code keeps the
                    // generic text.
                    switch (error.getPrimaryError()) {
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
                    message += " The page cannot be loaded.";

                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    // Both buttons cancel the handler, so a page with a certificate error is not
                    // loaded whichever button is tapped.
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Form resubmissions are always resent without asking the user.
                resend.sendToTarget();
            }
        });
        // Makes this activity reachable from page scripts under the name "native".
        mWebView.addJavascriptInterface(this, "native");
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When the WebView can go back, the back key turns caching off and steps back
                    // in the WebView's own history. This does not change urlHistory. In every
                    // other case returning false lets normal key handling go on.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        WebSettings webSettings = mWebView.getSettings();
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 加载URL时，根据是否登录，将user_id添加到URL
     */
    private String appendUserIdToUrl(final String url) {
        // When no user is logged in, the URL is returned unchanged.
        String ur = url;
        if (UserSession.isLoggedIn()) {
            if (url.contains("#")) {
                String[] split = url.split("#");
                if (split[0].contains("?")) {
                    ur = split[0] + "&user_id=" + UserSession.getUser().id + "#" + split[1];
                } else {
                    ur = split[0] + "?user_id=" + UserSession.getUser().id + "#" + split[1];
                }
            } else {
                if (url.contains("?")) {
                    ur = url + "&user_id=" + UserSession.getUser().id;
                } else {
                    ur = url + "?user_id=" + UserSession.getUser().id;
                }
            }
        }
        Logger.getInstance().debug("webview", ur);
        return ur;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // If the extras are missing, title and richContent stay null and orderAmount stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("web_title");
            richContent = intent.getStringExtra("web_rich_content");
            orderAmount = intent.getFloatExtra("orderAmount", 0);
        }
        if (!TextUtils.isEmpty(title)) setTitle(title);
        try {
            // Both toolbar action views are hidden. If hiding fails, the exception is printed and
            // setup goes on.
            mRightAction.setVisibility(View.GONE);
            mLeftAction.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 根据页面加载方式
        if (!TextUtils.isEmpty(richContent)) {
            // Only rich content is ever loaded here, with no base URL. Without the
            // "web_rich_content" extra the WebView stays empty.
            mWebView.loadDataWithBaseURL(null, richContent, "text/html", "UTF-8", null);
        }
        logger = AppEventsLogger.newLogger(mContext);
    }

    /**
     * 设置返回按钮
     */
    private void setupBackButton() {
        setLeftIcon(R.drawable.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap drops the current entry and loads the one below it: [A, B, C] loads B
                // and leaves [A, B]. With one entry or none, the activity finishes.
                if (urlHistory.size() > 1) {
                    urlHistory.remove(urlHistory.size() - 1);
                    mWebView.loadUrl(urlHistory.get(urlHistory.size() - 1));
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 设置关闭按钮
     */
    private void setupCloseLabel() {
        setSecondLeftLabel(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close label finishes the activity whatever the history holds.
                finish();
            }
        });
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Steps back the same way as the back icon. With one entry or none, it builds a
        // cancel-payment confirmation in which "No" does nothing and "Yes" finishes.
        if (urlHistory.size() > 1) {
            urlHistory.remove(urlHistory.size() - 1);
            mWebView.loadUrl(urlHistory.get(urlHistory.size() - 1));
        } else {
            RequestDialog requestDialog = new RequestDialog(IPayLinksWebViewActivity.this);
            requestDialog.setMessage(getString(R.string.cancel_payment), 1)
                    .setNegativeButton(AndroidContext.getString(R.string.cacel_no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton(AndroidContext.getString(R.string.cacel_yes), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


}
