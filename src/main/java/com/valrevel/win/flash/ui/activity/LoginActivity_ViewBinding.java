/*
 * Binds LoginActivity's layout views to its fields and wires its three click handlers, then undoes
 * both in unbind. The constructor looks up each view by ID under the given root and assigns it
 * straight into the activity's package-private fields. unbind nulls those fields and removes the
 * listeners, and may run only once per binding.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.IdentifyCodeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.ThirdPartyLoginView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here only so that unbind can detach their listeners.
   */
  private View loginActionView;

  private View refreshActionView;

  private View forgetPasswordActionView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is missing or the view has another type; the string names
    // the field in that error message.
    target.mAccountValue = Utils.findRequiredViewAsType(source, R.id.mAccountValue, "field 'mAccountValue'", EditText.class);
    target.mPasswordValue = Utils.findRequiredViewAsType(source, R.id.mPasswordValue, "field 'mPasswordValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLoginAction, "field 'mLoginAction' and method 'loginAction'");
    target.mLoginAction = Utils.castView(view, R.id.mLoginAction, "field 'mLoginAction'", Button.class);
    loginActionView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // calls loginAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginAction();
      }
    });
    target.mThirdPartyLoginView = Utils.findRequiredViewAsType(source, R.id.mThirdPartyLoginView, "field 'mThirdPartyLoginView'", ThirdPartyLoginView.class);
    target.mCaptchaValue = Utils.findRequiredViewAsType(source, R.id.mCaptchaValue, "field 'mCaptchaValue'", EditText.class);
    target.mIdentifyView = Utils.findRequiredViewAsType(source, R.id.mIdentifyView, "field 'mIdentifyView'", IdentifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.mRefreshAction, "field 'mRefreshAction' and method 'refreshCaptchaAction'");
    target.mRefreshAction = Utils.castView(view, R.id.mRefreshAction, "field 'mRefreshAction'", Button.class);
    refreshActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshCaptchaAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mForgetPasswordAction, "field 'mForgetPasswordAction' and method 'setForgetPasswordAction'");
    target.mForgetPasswordAction = Utils.castView(view, R.id.mForgetPasswordAction, "field 'mForgetPasswordAction'", Button.class);
    forgetPasswordActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setForgetPasswordAction();
      }
    });
    target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.mProtocolView, "field 'mProtocolView'", ProtocolView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountValue = null;
    target.mPasswordValue = null;
    target.mLoginAction = null;
    target.mThirdPartyLoginView = null;
    target.mCaptchaValue = null;
    target.mIdentifyView = null;
    target.mRefreshAction = null;
    target.mForgetPasswordAction = null;
    target.mProtocolView = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the handlers.
    loginActionView.setOnClickListener(null);
    loginActionView = null;
    refreshActionView.setOnClickListener(null);
    refreshActionView = null;
    forgetPasswordActionView.setOnClickListener(null);
    forgetPasswordActionView = null;
  }
}
