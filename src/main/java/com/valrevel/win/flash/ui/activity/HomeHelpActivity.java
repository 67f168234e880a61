/*
 * Displays a static help page bundled in the app's assets inside a WebView. process has nothing to
 * do, since all the work happens while the view is set up.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

public class HomeHelpActivity extends BaseActivity {
    @Override
    protected int initViewId() {
        return R.layout.activity_home_help;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // The right-hand title-bar action is not used on this screen.
        findViewById(R.id.mRightAction).setVisibility(View.GONE);
        WebView wv = (WebView) findViewById(R.id.wv);

        wv.loadUrl("file:///android_asset/home_help.html");
    }
}
