/*
 * ButterKnife binding for SetPasswordActivity. The constructor looks up the password field, the
 * visibility button and the finish button under the given root view and assigns them to the
 * activity's fields. It also wires the finish button to registerAction through a debouncing
 * listener. unbind undoes this once by clearing the fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View finishRegisterView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Views are searched under the window's decor view, so the layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordValue = Utils.findRequiredViewAsType(source, R.id.mPasswordValue, "field 'mPasswordValue'", EditText.class);
    target.mPasswordAction = Utils.findRequiredViewAsType(source, R.id.mPasswordAction, "field 'mPasswordAction'", ImageButton.class);
    // Fetched as a plain View so the same reference can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.mFinishRegisterAction, "field 'mFinishRegisterAction' and method 'registerAction'");
    target.mFinishRegisterAction = Utils.castView(view, R.id.mFinishRegisterAction, "field 'mFinishRegisterAction'", Button.class);
    finishRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.registerAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordValue = null;
    target.mPasswordAction = null;
    target.mFinishRegisterAction = null;

    finishRegisterView.setOnClickListener(null);
    finishRegisterView = null;
  }
}
