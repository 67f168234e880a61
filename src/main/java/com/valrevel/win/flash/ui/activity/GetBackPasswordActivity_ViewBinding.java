/*
 * Butter Knife binder that finds mNextStepAction in GetBackPasswordActivity's decor view and
 * routes its clicks, debounced, to nextStepAction. It binds no fields, so unbind only checks that
 * it is still bound and detaches the click listener.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class GetBackPasswordActivity_ViewBinding implements Unbinder {
  private GetBackPasswordActivity target;

  private View nextStepActionView;

  @UiThread
  public GetBackPasswordActivity_ViewBinding(GetBackPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPasswordActivity_ViewBinding(final GetBackPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted method name is used in the error raised if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.mNextStepAction, "method 'nextStepAction'");
    nextStepActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextStepAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the field directly, since there are no activity fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removes the listener so the button no longer calls the activity.
    nextStepActionView.setOnClickListener(null);
    nextStepActionView = null;
  }
}
