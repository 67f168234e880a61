/*
 * Wires the three fields of BindingMobileView to the views with matching ids under a source view,
 * and unbind() clears them. findRequiredViewAsType throws if an id is absent or its view has
 * another type, and names the field in the message.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BindingMobileView_ViewBinding implements Unbinder {
  private BindingMobileView target;

  @UiThread
  public BindingMobileView_ViewBinding(BindingMobileView target) {
    // With one argument, the view is both the target and the root that is searched.
    this(target, target);
  }

  @UiThread
  public BindingMobileView_ViewBinding(BindingMobileView target, View source) {
    this.target = target;

    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", RowEditView.class);
    target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.mCaptchaView, "field 'mCaptchaView'", CaptchaView.class);
    target.mCaptchaValue = Utils.findRequiredViewAsType(source, R.id.mCaptchaValue, "field 'mCaptchaValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingMobileView target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileView = null;
    target.mCaptchaView = null;
    target.mCaptchaValue = null;
  }
}
