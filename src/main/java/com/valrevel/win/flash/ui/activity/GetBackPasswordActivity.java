/*
 * Forgot-password screen with a title and swipe-back. process reads the "mobile_num_cache" entry
 * from UserSession without using the value, and the next-step handler has no body.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.UserSession;

public class GetBackPasswordActivity extends BaseActivity {

    @Override
    protected int initViewId() {
        return R.layout.activity_get_back_password;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(R.string.forget_password_label);
    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        UserSession.get("mobile_num_cache");
    }

    @OnClick(R.id.mNextStepAction)
    public void nextStepAction() {
    }

    @Override
    public boolean enableSwipeBack() {
        return true;
    }
}
