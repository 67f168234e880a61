/*
 * Connects BindMobileActivity's two EditText fields and CaptchaView to views under a root and
 * sends clicks on mBindAction, through a debouncing listener, to bindAction. The one-argument
 * constructor takes the window's decor view as the root, and unbind clears the fields and the
 * listener, throwing IllegalStateException when it is called a second time.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CaptchaView;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View bindActionView;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here, and the quoted text names the field
        // in that error.
        target.mPhoneNumValue = Utils.findRequiredViewAsType(source, R.id.mPhoneNumValue, "field 'mPhoneNumValue'", EditText.class);
        target.mCaptchaValue = Utils.findRequiredViewAsType(source, R.id.mCaptchaValue, "field 'mCaptchaValue'", EditText.class);
        target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.mCaptchaView, "field 'mCaptchaView'", CaptchaView.class);
        view = Utils.findRequiredView(source, R.id.mBindAction, "method 'bindAction'");
        bindActionView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
        // tap sends one bind request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneNumValue = null;
        target.mCaptchaValue = null;
        target.mCaptchaView = null;

        // Removing the listener drops the reference it holds to the activity.
        bindActionView.setOnClickListener(null);
        bindActionView = null;
    }
}
