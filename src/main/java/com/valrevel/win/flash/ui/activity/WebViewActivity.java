/*
 * Shows a web page, or inline HTML when no URL is given, in a WebView, and exposes a JavaScript
 * bridge named "native" through which the page can open activities, read the logged-in user, show
 * dialogs, share, download an APK, dial a number, use a key/value cache and pick photos to upload
 * to Qiniu. The activity keeps its own list of visited URLs. process() seeds it and
 * shouldOverrideUrlLoading extends it. That list drives the back and close buttons, the back key,
 * sharing and the server-host check. Results reach the page through sendCallback, which posts a
 * javascript: URL calling interactive.callback on the UI thread. Intents of type "web_aipay" get
 * no user_id parameter, lose the title bar and report a cancelled payment on back.
 */
package com.valrevel.win.flash.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.App;
import com.valrevel.win.flash.biz.ss.ShareConstant;
import com.valrevel.win.flash.service.DownloadService;
import com.valrevel.win.flash.widget.custom.ProgressWebView;
import com.valrevel.win.flash.widget.custom.QiniuImg;
import com.valrevel.win.flash.widget.custom.ShareDialog;
import com.valrevel.win.flash.widget.dialog.RequestDialog;
import com.valrevel.win.flash.widget.dialog.SingleDialog;
import com.valrevel.win.flash.widget.takephoto.app.TakePhoto;
import com.valrevel.win.flash.widget.takephoto.app.TakePhotoActivity;
import com.valrevel.win.flash.widget.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UdeskHelper;
import unnamed.LimitInfo;
import unnamed.KeyValuePair;
import unnamed.ServerConfig;
import unnamed.DialogInfo;
import unnamed.ForwardItem;
import unnamed.ShareConfig;
import unnamed.ShareHelper;
import unnamed.AccountInfo;
import unnamed.QiniuToken;
import unnamed.RechargeEvent;
import unnamed.AlipayResultEvent;
import unnamed.LoginEvent;
import unnamed.DataCallback;
import unnamed.QiniuTokenRequest;
import unnamed.JsonUtils;
import unnamed.BitmapUtils;
import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ToastUtils;
import unnamed.Logger;
import unnamed.AndroidContext;
import unnamed.AppVersion;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：WebView
 */
public class WebViewActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener {
    /**
     * Used as the log tag for the loaded URL.
     */
    static final String className = WebViewActivity.class.getName();

    @BindView(R.id.mWebView)
    ProgressWebView mWebView;
    /**
     * Hidden in initView; nothing in this activity shows it again.
     */
    @BindView(R.id.mRightAction)
    View mRightAction;

    private String url;
    private String title;
    private String richContent;
    private String type;

    /**
     * URLs in load order; the last entry is the page shown now. process() adds the intent URL
     * first, even when it is null because only rich content is shown. A size above one means back
     * navigates inside the page stack instead of closing.
     */
    private List<String> history = new ArrayList<>();

    /**
     * Created in process() with four threads; runs one uploadImage per queued photo, so process()
     * must have run before takeSuccess.
     */
    private ExecutorService executor;
    private UploadManager uploadManager;
    /**
     * Filled asynchronously by requestUploadToken; while it is still empty, uploadImage reports
     * failure to the page instead of uploading.
     */
    private String uploadToken;
    /**
     * Collects every picked photo across picks and is never cleared. uploadState 0 means waiting
     * or failed, 1 uploading, 2 uploaded; a -1 stops takeSuccess from queuing the images after it.
     */
    private ArrayList<QiniuImg> qiniuImages = new ArrayList<>();
    private boolean destroyed = false;

    @Override
    protected int initViewId() {
        return R.layout.activity_webview;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView() {
        mRightAction.setVisibility(View.GONE);

        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on for the "native" bridge and for the javascript: callback URLs that
        // sendCallback loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Images stay blocked until onPageFinished lifts the block, so the text of a page can lay
        // out first.
        settings.setBlockNetworkImage(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String ua = settings.getUserAgentString();

        // Read here as well as in process() because the user agent is chosen in this method.
        type = getIntent().getStringExtra("web_type");
        if ("web_aipay".equals(type)) {
            // Payment pages get the suffix with no separator. Other pages get "; gogobids-" plus
            // the version code, so a version code of 42 ends the agent with "; gogobids-42".
            settings.setUserAgentString(ua + "For FenteNix");
        } else {
            settings.setUserAgentString(ua + "; gogobids-" + AppVersion.getVersionCode(App.getAppContext()));
            Logger.getInstance().debug("native_user-agent", mWebView.getSettings().getUserAgentString());
        }


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads a link on its own; http(s)
                // pages are reloaded here with user_id added.
                if (url.startsWith("mqqopensdkapi:")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if ((url.startsWith("http") || url.startsWith("https"))) {
                    // A payment page ends the activity: a URL containing pay_result.html posts an
                    // AlipayResultEvent with pay_result "success", and one containing pay.html
                    // posts one with "cancel".
                    if (url.contains("pay_result.html")) {
                        Intent intent = new Intent();
                        intent.putExtra("pay_result", "success");
                        EventBus.getDefault().post(new AlipayResultEvent(intent));
                        finish();
                    } else if (url.contains("pay.html")) {
                        Intent intent = new Intent();
                        intent.putExtra("pay_result", "cancel");
                        EventBus.getDefault().post(new AlipayResultEvent(intent));
                        finish();
                    } else {
                        // The history keeps the URL without user_id, and isServerPage checks the
                        // host of that stored entry.
                        view.loadUrl(appendUserId(url));

                        // Only a repeat of the current page is skipped, so A, then B, then A again
                        // leaves three entries.
                        if (!url.equals(history.get(history.size() - 1))) {
                            history.add(url);
                        }

                    }
                } else {
                    // Any other scheme goes to an outside app; if none can open it, the activity
                    // closes.
                    openExternalApp(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebView.getSettings().setBlockNetworkImage(false);
                mWebView.dismissLoadMessageView();
                setTitle(view.getTitle());
                // With more than one page the close label is shown beside the back arrow. With a
                // single page only the arrow stays, and it closes the activity.
                if (history.size() > 1) {
                    setupCloseButton();
                    setupBackButton();
                } else {
                    setupBackButton();
                    setSecondLeftLabelInvisible();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    String message = "SSL Certificate error.";
                    // The primary error picks the message, and any other code keeps the generic
                    // text; for SSL_EXPIRED the dialog reads "The certificate has expired. The
                    // page will not be loaded."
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
                    message += " The page will not be loaded.";

                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    // Both buttons cancel the handler, so a page with a certificate error is never
                    // loaded whichever button is chosen.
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // A form is resent at once, without asking the user.
                resend.sendToTarget();
            }
        });
        // The page reaches nativeAction and action as window.native. The WebView calls them off
        // the UI thread, which is why sendCallback posts to the view before loading its script.
        mWebView.addJavascriptInterface(this, "native");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * ACTION_VIEW with no handling app makes startActivity throw. The catch then shows a toast and
     * closes this activity.
     */
    private void openExternalApp(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception ex) {
            ToastUtils.show(mContext, R.string.cant_load_app);
            finish();
        }
    }

    @Override
    protected void process(Bundle bundle) {
        executor = Executors.newFixedThreadPool(4);
        // Data above 150 KB is uploaded in 10 KB chunks, so a 400 KB JPEG goes up as 40 chunks;
        // smaller data is sent in one request.
        Configuration config = new Configuration.Builder()
                .chunkSize(10 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(150 * 1024)       // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .responseTimeout(60)          // 服务器响应超时
                .zone(Zone.httpsAutoZone)         // 设置区域
                .build();
        uploadManager = new UploadManager(config);

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("web_title");
            url = intent.getStringExtra("web_url");
            richContent = intent.getStringExtra("web_rich_content");
            type = intent.getStringExtra("web_type");
        }

        Logger.getInstance().debug(className, "--url---" + url);

        // The event name is "A06*" followed by the raw URL, which may be null.
        Analytics.trackEvent("A06*" + url);

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }


        if ("web_aipay".equals(type)) {
            hideTitleLayout();
        }


        // The first history entry is added before loading, so history is never empty once
        // process() has run.
        history.add(url);

        if (TextUtils.isEmpty(url)) {
            // With no URL, the rich content is loaded with a null base URL; isServerPage is then
            // false because the first history entry is null.
            mWebView.loadDataWithBaseURL(null, richContent, "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(appendUserId(url));
        }

    }

    /**
     * Adds the logged-in user's id as a query parameter before any fragment. With user 7,
     * "page?a=1#top" becomes "page?a=1&user_id=7#top" and "page" becomes "page?user_id=7". split
     * with limit 2 keeps any later '#' inside the fragment. Payment pages and logged-out users get
     * the URL unchanged.
     */
    private String appendUserId(String url) {
        if (!"web_aipay".equals(type)) {
            if (UserSession.isLoggedIn()) {
                if (url.contains("#")) {
                    String[] arr = url.split("#", 2);
                    if (arr[0].contains("?")) {
                        url = arr[0] + "&user_id=" + UserSession.getCurrentUser().id + "#" + arr[1];

                    } else {
                        url = arr[0] + "?user_id=" + UserSession.getCurrentUser().id + "#" + arr[1];
                    }
                } else {
                    if (url.contains("?")) {
                        url = url + "&user_id=" + UserSession.getCurrentUser().id;
                    } else {
                        url = url + "?user_id=" + UserSession.getCurrentUser().id;
                    }
                }
            }

            Logger.getInstance().debug("webview", url);
        }

        return url;
    }


    private void setupBackButton() {
        setLeftIcon(R.drawable.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (history.size() > 1) {
                    // loadUrl called from here does not pass through shouldOverrideUrlLoading, so
                    // the earlier page is shown without being added to the history again.
                    history.remove(history.size() - 1); //去掉重复加载的页面

                    mWebView.loadUrl(history.get(history.size() - 1));
                } else {
                    finish();
                }
            }
        });
    }


    private void setupCloseButton() {
        setSecondLeftLabel(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity whatever the history holds.
                finish();
            }
        });
    }


    // actionParams 形如 [{"key":...,"value":...}]，逐项放入 Intent 的 extra
    // Only the server's own pages may open screens.
    @JavascriptInterface
    public void nativeAction(String actionCls, String actionParams) {
        Logger.getInstance().debug("native_action", "function--" + actionCls + "   params--" + actionParams);
        if (!isServerPage()) {
            return;
        }

        // Each ForwardItem becomes one extra; when a key repeats, the later value replaces the
        // earlier one.
        List<ForwardItem> forwardItemList = JsonUtils.fromJsonList(actionParams, new TypeToken<List<ForwardItem>>() {
        });
        final Intent intent = new Intent();

        for (int i = 0; i < forwardItemList.size(); i++) {
            ForwardItem f = forwardItemList.get(i);
            intent.putExtra(f.key, f.value);
        }

        try {
            // actionCls must be a fully qualified class name. If it is not found, the trace is
            // printed and the intent is started with no component set.
            Class actionClass = Class.forName(actionCls);
            intent.setClass(mContext, actionClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        startActivity(intent);
    }


    @JavascriptInterface
    public void action(String identity, final String cls, final String params) {


        Logger.getInstance().debug("native_action", "type--" + identity + "  function--" + cls + "  params--" + params);

        // params is parsed once as a ShareConfig, and each identity reads only its own field;
        // "cache" and "album" parse params again into their own types.
        ShareConfig config = JsonUtils.fromJson(params, ShareConfig.class);

        if ("forward".equals(identity)) {
            // The forward section is serialised back to JSON so that nativeAction does the parsing
            // and the server-page check.
            nativeAction(cls, JsonUtils.toJson(config.forward));
        } else if ("userinfo".equals(identity)) {
            sendUserInfo(cls);
        } else if ("download".equals(identity)) {
            downloadApk(config.download);
        } else if ("share".equals(identity)) {
            share(config.share);
        } else if ("dialog".equals(identity)) {
            handleDialog(cls, config.dialog);
        } else if ("tel".equals(identity)) {
            callService(config.tel);
        } else if ("service_ol".equals(identity)) {
            contactService();
        } else if ("cache".equals(identity)) {
            KeyValuePair kv = JsonUtils.fromJson(params, KeyValuePair.class);
            if ("saveValue".equals(cls)) {
                UserSession.saveValue(kv.key, kv.value);
            } else if ("getValue".equals(cls)) {
                String value = UserSession.getValue(kv.key);
                // Success is reported only when a non-empty value is stored; the value goes back
                // under the "getValue" name.
                sendCallback(cls, !TextUtils.isEmpty(value), value);
            }

        } else if ("album".equals(identity)) { //图库
            // The token request runs while the chooser is open; if it has not answered by the time
            // a photo uploads, that upload reports failure.
            requestUploadToken();  //开始请求uploadToken
            LimitInfo limits = JsonUtils.fromJson(params, LimitInfo.class);
            // The page's max count bounds how many photos the chooser lets the user pick.
            showPhotoChooser(limits.max);
        }

    }


    //显示图片选择窗口
    private void showPhotoChooser(int maxCount) {
        showChooseDialog(maxCount);
    }


    @Override
    public void takeSuccess(TResult result) {

        Logger.getInstance().debug("photo", "takeSuccess：" + result.getImage().getPath());
        for (int i = 0; i < result.getImages().size(); i++) {
            // Each photo is decoded and turned by the rotation readRotation reads from its file,
            // so the uploaded JPEG comes out upright.
            Bitmap newBitmap = BitmapUtils.decodeBitmap(mContext, result.getImages().get(i).getPath());
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(newBitmap, BitmapUtils.readRotation(result.getImages().get(i).getPath()));
            qiniuImages.add(new QiniuImg(result.getImages().get(i).getPath(), rotatedBitmap));
        }

        // The progress dialog is closed by the first successful upload, or by an upload that finds
        // no token.
        showProgressDialog();
        for (QiniuImg image : qiniuImages) {
            // Images from earlier picks are scanned too, so one still at state 0 after a failure
            // is queued again along with the new ones.
            if (image.uploadState == -1) {
                //失败了，请重新选择
                break;
            }
            if (image.uploadState == 0) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        uploadImage(image);
                    }
                });
            }
        }
    }


    /**
     * Asynchronous. On success the token replaces any earlier one; on failure only a toast appears
     * and uploadToken keeps its previous value.
     */
    private void requestUploadToken() {
        QiniuTokenRequest request = new QiniuTokenRequest(mContext);
        request.setListener(new DataCallback<QiniuToken>() {
            @Override
            public void onDataSuccess(QiniuToken result) {
                setToken(result);
            }

            public void setToken(QiniuToken qiniuToken) {
                uploadToken = qiniuToken.token;

            }

            @Override
            public void onDataFail(String code, String msg) {
                ToastUtils.show(mContext, msg);
            }
        });

        request.execute();
    }


    private void uploadImage(final QiniuImg image) {
        // Runs on an executor thread, so the dialog is closed by posting to the view. The image
        // stays at state 0 and can be queued on the next pick.
        if (TextUtils.isEmpty(uploadToken)) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            });
            sendCallback("album", false, "");
            return;
        }

        image.bitmap = Bitmap.createBitmap(image.bitmap);
        image.uploadState = 1; //uploading
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compressed at JPEG quality 50 into memory; the whole file is held as one byte array for
        // the upload.
        image.bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] data = baos.toByteArray();
        // A null key lets the server name the file; the "key" in its response is what the page
        // receives as the image URL.
        uploadManager.put(data, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        String imgUrl = response.getString("key");
                        image.uploadState = 2; //success
                        image.url = imgUrl;
                        sendCallback("album", true, imgUrl);
                        dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Going back to state 0 puts the image up for upload again on the next
                    // takeSuccess.
                    image.uploadState = 0; //fail
                    ToastUtils.show(mContext, "上传失败");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Logger.getInstance().debug("upload-progress  ", String.valueOf(percent));
                image.uploadProgress = percent;
            }
        }, null));
    }


    private void callService(final String tel) {
        // The number is shown in the formatted message, and ACTION_CALL then dials it straight
        // away without the dialer asking again.
        new RequestDialog(mContext).setMessage(AndroidContext.getFormattedString(R.string.call_service, tel)).setPositiveButton(R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As the other call-service dialogs: the call needs CALL_PHONE, without it the tap does nothing.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
                }
            }
        });
    }

    private void contactService() {
        Analytics.trackEvent("A06", "111");
        // Records the event before opening the customer chat.
        UdeskHelper.startCustomerChat(mContext);
    }

    private void sendCallback(final String cls, final boolean isSuccess, final String message) {
        Logger.getInstance().debug("native_callback--" + cls, String.valueOf(isSuccess));
        // 转义后再拼入 js 字符串字面量
        final String escapedMessage = message == null ? null
                : message.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The page receives a call such as interactive.callback('album', true, 'key').
                mWebView.loadUrl("javascript:interactive.callback('" + cls + "', " + String.valueOf(isSuccess) + ", '" + escapedMessage + "')");
            }
        });
    }


    /**
     * EventBus delivers this on the main thread. The page gets the user as JSON under the login
     * activity's class name, and only while a server page is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (isServerPage()) {
            sendCallback(LoginActivity.class.getName(), true, JsonUtils.toJson(UserSession.getCurrentUser().toNativeUserInfo()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeEvent(RechargeEvent event) {

    }



    private void handleDialog(final String cls, DialogInfo info) {
        // Types other than toast, tip and confirm are ignored. A tip shows the message as the
        // dialog title.
        if ("toast".equals(info.type)) {
            ToastUtils.show(mContext, info.message);
        } else if ("tip".equals(info.type)) {
            new SingleDialog(mContext).setTitle(info.message).show();
        } else if ("confirm".equals(info.type)) {
            new RequestDialog(mContext).setMessage(info.message).setPositiveButton(AndroidContext.getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive button calls back; the page hears nothing if the dialog is
                    // dismissed.
                    sendCallback(cls, true, "");
                }
            });
        }
    }


    // content: the image(s) of the share, as the share helper takes them; the shared page is the one shown
    private void share(final String content) {
        final ShareDialog shareDialog = new ShareDialog(mContext);
        shareDialog.hideTipsView().show();
        shareDialog.setOnPlatformClickListener(new ShareDialog.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(ShareConstant.SharePlatform platform) {
                shareDialog.dismiss();
                // Shares the current history entry, which holds no user_id, with the title of the
                // page shown now.
                new ShareHelper(WebViewActivity.this, platform, history.get(history.size() - 1),
                        ShareConstant.OrderType.App_Share, mWebView.getTitle(), content).share();
            }
        });
    }


    private void downloadApk(String url) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();
            String dirPath = path + "/Download/APK";
            // The name keeps the leading slash, so ".../files/app.apk" gives "/app.apk"; a null or
            // empty URL gives the fixed default name.
            String fileName = TextUtils.isEmpty(url) ? "shanpai.apk" : url.substring(url.lastIndexOf("/"));

            File file = new File(dirPath);
            if (!file.exists()) {
                // mkdir creates only the last directory in the path.
                file.mkdir();
            }
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("download_apk_name", fileName);
            intent.putExtra("download_apk_url", url);
            // DownloadService gets the file name and URL as extras; the directory path is not
            // passed to it.
            startService(intent);
        } else {
            ToastUtils.show(mContext, R.string.not_find_sdcard);
        }
    }

    /**
     * Whether the page shown now is on the app's server, the only host that is given the user's token or may open
     * screens.
     */
    private boolean isServerPage() {
        String page = history.get(history.size() - 1);
        // Only the hosts are compared; scheme, port and path play no part, so an http page on the
        // same host as an https server URL still counts. A null page, as with rich content, gives
        // false.
        return page != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(ServerConfig.getServerUrl()).getHost());
    }

    private void sendUserInfo(String cls) {
        // The token leaves the app only for a logged-in user on a server page; otherwise the page
        // gets false and an empty AccountInfo.
        if (UserSession.isLoggedIn() && isServerPage()) {
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.user_id = UserSession.getCurrentUser().id;
            accountInfo.nickname = UserSession.getCurrentUser().nickname;
            accountInfo.avatar = UserSession.getCurrentUser().avatar;
            accountInfo.token = UserSession.getToken();
            sendCallback(cls, true, JsonUtils.toJson(accountInfo));
        } else {
            sendCallback(cls, false, JsonUtils.toJson(new AccountInfo()));
        }
    }


    @Override
    public boolean enableSwipeBack() {
        return true;
    }

    @Override
    public boolean showMsg() {
        return true;
    }


    @Override
    public void onBackPressed() {
        // A payment page reports a cancelled payment and closes, whatever its history holds.
        if ("web_aipay".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", "cancel");
            EventBus.getDefault().post(new AlipayResultEvent(intent));

            super.onBackPressed();
        } else {
            if (history.size() > 1) {
                // Same steps as the back arrow: drop the current page and reload the one before
                // it, or close when only one is left.
                history.remove(history.size() - 1);

                mWebView.loadUrl(history.get(history.size() - 1));
            } else {
                super.onBackPressed();
            }
        }
    }
}
