/*
 * Connects IPayLinksInfoActivity's title-bar action, four contact inputs and two continue controls
 * to their fields. Taps on the mContinuePay view go to continuePay through a debounced listener.
 * That view is not stored on the activity, so continuePayView keeps it here for unbind to detach
 * its listener. Each lookup throws a message naming the field or method if its id is missing.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class IPayLinksInfoActivity_ViewBinding implements Unbinder {
  private IPayLinksInfoActivity target;

  private View continuePayView;

  @UiThread
  public IPayLinksInfoActivity_ViewBinding(IPayLinksInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPayLinksInfoActivity_ViewBinding(final IPayLinksInfoActivity target, View source) {
    this.target = target;

    View view;
    // mRightAction is declared as a plain View, so it is found without a type check.
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.mFirstName, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.mLastName, "field 'mLastName'", EditText.class);
    target.mEmailValue = Utils.findRequiredViewAsType(source, R.id.mEmailValue, "field 'mEmailValue'", EditText.class);
    target.mPhoneValue = Utils.findRequiredViewAsType(source, R.id.mPhoneValue, "field 'mPhoneValue'", EditText.class);
    target.continue_pay_next = Utils.findRequiredViewAsType(source, R.id.continue_pay_next, "field 'continue_pay_next'", Button.class);
    target.continue_pay_text = Utils.findRequiredViewAsType(source, R.id.continue_pay_text, "field 'continue_pay_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mContinuePay, "method 'continuePay'");
    continuePayView = view;
    // A burst of taps arriving before the next frame becomes a single continuePay call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continuePay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IPayLinksInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightAction = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mEmailValue = null;
    target.mPhoneValue = null;
    target.continue_pay_next = null;
    target.continue_pay_text = null;

    // Detaching the listener drops its reference to the activity. A second unbind never reaches
    // this point, because the null check above throws first.
    continuePayView.setOnClickListener(null);
    continuePayView = null;
  }
}
