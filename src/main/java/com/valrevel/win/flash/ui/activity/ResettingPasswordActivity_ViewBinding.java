/*
 * Binds ResettingPasswordActivity's password field and connects the submit button to submitAction
 * through a debouncing click listener. unbind reverses both steps and may run only once.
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

public class ResettingPasswordActivity_ViewBinding implements Unbinder {
  private ResettingPasswordActivity target;

  private View submitActionView;

  @UiThread
  public ResettingPasswordActivity_ViewBinding(ResettingPasswordActivity target) {
    // Searches from the window's decor view, so it needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResettingPasswordActivity_ViewBinding(final ResettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no EditText with this id exists in the layout.
    target.mPasswordValue = Utils.findRequiredViewAsType(source, R.id.mPasswordValue, "field 'mPasswordValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSubmitAction, "method 'submitAction'");
    submitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResettingPasswordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordValue = null;

    // Clearing the listener stops the button from holding the old target.
    submitActionView.setOnClickListener(null);
    submitActionView = null;
  }
}
