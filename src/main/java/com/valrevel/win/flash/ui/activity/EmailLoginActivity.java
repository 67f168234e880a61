/*
 * Screen that only inflates the email login layout; process adds no behaviour.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

public class EmailLoginActivity extends BaseActivity {
    @Override
    protected int initViewId() {
        return R.layout.activity_email_login;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }
}
