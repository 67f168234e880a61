/*
 * Butter Knife binder for ForgetPasswordActivity. It finds every input, label and container by id
 * and writes them into the activity's package-visible fields. It also attaches a debouncing click
 * listener that calls nextStep. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View nextStepView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the nextStep field and the nextStep click handler, and the view is
    // kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.mNextStepAction, "field 'nextStep' and method 'nextStep'");
    // Casts the found view to Button; the message names the field for the error raised if the type
    // does not match.
    target.nextStep = Utils.castView(view, R.id.mNextStepAction, "field 'nextStep'", Button.class);
    nextStepView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.nextStep();
      }
    });
    // Each required lookup fails with the quoted field name if the id is missing from the layout.
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.et_email_address, "field 'emailAddress'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.questionOne = Utils.findRequiredViewAsType(source, R.id.et_forgot_Password_one, "field 'questionOne'", EditText.class);
    target.questionTwo = Utils.findRequiredViewAsType(source, R.id.et_forgot_Password_two, "field 'questionTwo'", EditText.class);
    target.forgotPwdOne = Utils.findRequiredViewAsType(source, R.id.tv_forgot_Password_one, "field 'forgotPwdOne'", TextView.class);
    target.forgotPwdTwo = Utils.findRequiredViewAsType(source, R.id.tv_forgot_Password_two, "field 'forgotPwdTwo'", TextView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'newPwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'confirmPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
    target.emailAddress = null;
    target.llAddress = null;
    target.questionOne = null;
    target.questionTwo = null;
    target.forgotPwdOne = null;
    target.forgotPwdTwo = null;
    target.newPwd = null;
    target.confirmPwd = null;

    // The button is the only view holding a listener back to the activity, so only it is detached.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
