/*
 * Binds RegisterChangeActivity's fields to views found by id and connects the register button to
 * registerAction through a debouncing click listener. The first constructor uses the window's
 * decor view as the search root; unbind reverses every binding and may run only once.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.ThirdPartyLoginView;

public class RegisterChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private RegisterChangeActivity target;

  private View registerActionView;

  @UiThread
  public RegisterChangeActivity_ViewBinding(RegisterChangeActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterChangeActivity_ViewBinding(final RegisterChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEmailValue = Utils.findRequiredViewAsType(source, R.id.mEmailValue, "field 'mEmailValue'", EditText.class);
    target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.mProtocolView, "field 'mProtocolView'", ProtocolView.class);
    target.mThirdPartyLoginView = Utils.findRequiredViewAsType(source, R.id.mThirdPartyLoginView, "field 'mThirdPartyLoginView'", ThirdPartyLoginView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'tv'", TextView.class);
    target.delelt = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'delelt'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'password'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'confirmPwd'", EditText.class);
    target.userNmae = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'userNmae'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mRegisterAction, "method 'registerAction'");
    registerActionView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterChangeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailValue = null;
    target.mProtocolView = null;
    target.mThirdPartyLoginView = null;
    target.tv = null;
    target.delelt = null;
    target.password = null;
    target.confirmPwd = null;
    target.userNmae = null;

    // Removing the listener stops the button from keeping a reference to the old target.
    registerActionView.setOnClickListener(null);
    registerActionView = null;
  }
}
