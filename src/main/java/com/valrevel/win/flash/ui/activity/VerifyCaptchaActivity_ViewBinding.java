/*
 * Binds VerifyCaptchaActivity's code field, next-step button and CaptchaView, and routes button
 * clicks to nextStepAction. unbind clears all three fields and the click listener.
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
import com.valrevel.win.flash.widget.custom.CaptchaView;

public class VerifyCaptchaActivity_ViewBinding implements Unbinder {
  private VerifyCaptchaActivity target;

  private View nextStepActionView;

  @UiThread
  public VerifyCaptchaActivity_ViewBinding(VerifyCaptchaActivity target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCaptchaActivity_ViewBinding(final VerifyCaptchaActivity target, View source) {
    this.target = target;

    View view;
    target.mCaptchaValue = Utils.findRequiredViewAsType(source, R.id.mCaptchaValue, "field 'mCaptchaValue'", EditText.class);
    // One lookup serves both the mNextStepAction field and the click handler. castView then throws
    // an error naming the field if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.mNextStepAction, "field 'mNextStepAction' and method 'nextStepAction'");
    target.mNextStepAction = Utils.castView(view, R.id.mNextStepAction, "field 'mNextStepAction'", Button.class);
    // Kept so unbind can detach the listener from the same view.
    nextStepActionView = view;
    // Debouncing drops rapid repeat taps, so one tap triggers at most one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStepAction();
      }
    });
    // Throws an error naming the field if the id is missing or the view is not a CaptchaView.
    target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.mCaptchaView, "field 'mCaptchaView'", CaptchaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCaptchaActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaValue = null;
    target.mNextStepAction = null;
    target.mCaptchaView = null;

    nextStepActionView.setOnClickListener(null);
    nextStepActionView = null;
  }
}
