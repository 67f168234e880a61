/*
 * Connects UpdateCaptchaMobileActivity to its layout. The constructor looks up four views by id
 * and assigns them to the activity's fields, then routes clicks on the next-step view to
 * nextStepAction. unbind reverses this by clearing those fields and the click listener, and it can
 * succeed only once per binding.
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
import com.valrevel.win.flash.widget.custom.CaptchaView;

public class UpdateCaptchaMobileActivity_ViewBinding implements Unbinder {
  private UpdateCaptchaMobileActivity target;

  private View nextStepActionView;

  @UiThread
  public UpdateCaptchaMobileActivity_ViewBinding(UpdateCaptchaMobileActivity target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCaptchaMobileActivity_ViewBinding(final UpdateCaptchaMobileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws an error naming the field if the id is missing from the
    // layout, instead of leaving the field null.
    target.mCaptchaView = Utils.findRequiredViewAsType(source, R.id.mCaptchaView, "field 'mCaptchaView'", CaptchaView.class);
    target.mCaptchaValue = Utils.findRequiredViewAsType(source, R.id.mCaptchaValue, "field 'mCaptchaValue'", EditText.class);
    target.mMobileNumLabel = Utils.findRequiredViewAsType(source, R.id.mMobileNumLabel, "field 'mMobileNumLabel'", TextView.class);
    target.mServiceAction = Utils.findRequiredViewAsType(source, R.id.mServiceAction, "field 'mServiceAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNextStepAction, "method 'nextStepAction'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    nextStepActionView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStepAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCaptchaMobileActivity target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCaptchaView = null;
    target.mCaptchaValue = null;
    target.mMobileNumLabel = null;
    target.mServiceAction = null;

    nextStepActionView.setOnClickListener(null);
    nextStepActionView = null;
  }
}
