/*
 * Shows an item's image details in a WebView by appending the "item_img_details" extra as the
 * query string of a bundled HTML asset page. A progress dialog is shown while each page loads. The
 * title bar's right action is hidden, and nothing is loaded when the extra is empty.
 */
package com.valrevel.win.flash.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

public class SecondItemActivity extends BaseActivity {

    @Override
    protected int initViewId() {
        return R.layout.activity_home_help;
    }

    /**
     * Nothing to do here; all setup happens in initView.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        findViewById(R.id.mRightAction).setVisibility(View.GONE);
        // Without this extra the WebView is left blank.
        String url = getIntent().getStringExtra("item_img_details");

        if (!TextUtils.isEmpty(url)) {
            WebView wv = (WebView) findViewById(R.id.wv);
            WebSettings settings = wv.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setSupportZoom(true);
            // The cache is bypassed, so each load fetches fresh content.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(0);
            }
            settings.setDomStorageEnabled(true);
            // The progress dialog is shown when each page load starts and dismissed when it
            // finishes.
            wv.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgressDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissProgressDialog();
                }
            });
            // The extra is appended unencoded as the asset page's query, e.g. "a.jpg" loads
            // show_img.html?a.jpg from the app's assets.
            wv.loadUrl("file:///android_asset/show_img.html?" + url);
        }

    }
}
