/*
 * Shows one toggle whose selected state means notifications are not locked, and keeps it in step
 * with UserSession. process reads the stored flag, and each tap flips the view and saves the
 * opposite value back.
 */
package com.valrevel.win.flash.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.base.BaseActivity;

import unnamed.UserSession;

public class LockNotificationActivity extends BaseActivity {

    @BindView(R.id.mNotificationAction)
    View mNotificationAction;

    @Override
    protected int initViewId() {
        return R.layout.activity_lock_notification;
    }

    @Override
    protected void initTitleBar() {
        setTitle(R.string.lock_notification);
        setLeftIcon(R.drawable.arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Selected is the reverse of locked, so a stored locked=true shows the toggle unselected.
        mNotificationAction.setSelected(!UserSession.isNotificationLocked());
    }

    @OnClick(R.id.mNotificationAction)
    public void onClick() {
        mNotificationAction.setSelected(!mNotificationAction.isSelected());
        // The tap flips the selection first and then saves its opposite: going from unselected to
        // selected stores locked=false.
        UserSession.setNotificationLocked(!mNotificationAction.isSelected());
    }
}
