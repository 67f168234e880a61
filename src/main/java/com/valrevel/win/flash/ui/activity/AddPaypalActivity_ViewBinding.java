/*
 * Assigns the activity's two input fields and its button from the views with matching ids, and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. findRequiredViewAsType throws if an id is absent or the
 * view has another type.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class AddPaypalActivity_ViewBinding implements Unbinder {
  private AddPaypalActivity target;

  @UiThread
  public AddPaypalActivity_ViewBinding(AddPaypalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPaypalActivity_ViewBinding(AddPaypalActivity target, View source) {
    this.target = target;

    target.mAddPaypalValue = Utils.findRequiredViewAsType(source, R.id.mAddPaypalValue, "field 'mAddPaypalValue'", EditText.class);
    target.mAddPaypalConfirmValue = Utils.findRequiredViewAsType(source, R.id.mAddPaypalConfirmValue, "field 'mAddPaypalConfirmValue'", EditText.class);
    target.mAddPaypalAccountAction = Utils.findRequiredViewAsType(source, R.id.mAddPaypalAccountAction, "field 'mAddPaypalAccountAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPaypalActivity target = this.target;
    // A second unbind() fails at once instead of clearing again. target is nulled before the
    // fields, so the binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPaypalValue = null;
    target.mAddPaypalConfirmValue = null;
    target.mAddPaypalAccountAction = null;
  }
}
