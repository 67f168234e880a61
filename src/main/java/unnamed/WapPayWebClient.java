/*
 * WebViewClient for the pay activity's page that logs each load event through SdkLogger under the
 * activity's log tag and otherwise keeps the default WebView behaviour. Its only decision is in
 * shouldOverrideUrlLoading, which hands certain URLs to the activity and closes the activity on an
 * empty URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentenix.alpha.pay.channel.weixinpay.WeixinWapPayActivity;

/**
 * WebClient
 *
 */
public class WapPayWebClient extends WebViewClient {
    final WeixinWapPayActivity activity;

    public WapPayWebClient(final WeixinWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        SdkLogger.log(WeixinWapPayActivity.getLogTag(), "--onPageStarted--：" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        SdkLogger.log(WeixinWapPayActivity.getLogTag(), "--onReceivedError--：");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Calling super keeps the default handling, which cancels the load on an SSL error.
        SdkLogger.log(WeixinWapPayActivity.getLogTag(), "--onReceivedSslError--：");
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        SdkLogger.log(WeixinWapPayActivity.getLogTag(), "--shouldInterceptRequest--："
                + url);
        // Returns the default response, so the WebView loads every resource itself; this override
        // only logs.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returns false, letting the WebView load the URL itself, for every non-empty URL,
        // including those also passed to openWeixin. Only an empty URL returns true, after the
        // activity is finished.
        boolean intercept = false;
        if (!TextUtils.isEmpty(url)) {
            SdkLogger.log(WeixinWapPayActivity.getLogTag(), "webview-- url:" + url);
            if (url.startsWith("weixin")) {
                // The started flag is set on the activity before openWeixin receives the URL.
                WeixinWapPayActivity.setWeixinStarted(activity, true);
                WeixinWapPayActivity.openWeixin(activity, url);
            }
        } else {
            activity.finishActivity();
            intercept = true;
        }
        return intercept;
    }

}
