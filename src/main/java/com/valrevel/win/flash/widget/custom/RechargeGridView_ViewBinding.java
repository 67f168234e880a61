/*
 * Binds RechargeGridView's mGridView by finding it in a source view and assigning it to the
 * target; unbind clears that field. unbind works once: a second call finds the target already null
 * and throws IllegalStateException.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RechargeGridView_ViewBinding implements Unbinder {
  private RechargeGridView target;

  @UiThread
  public RechargeGridView_ViewBinding(RechargeGridView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public RechargeGridView_ViewBinding(RechargeGridView target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from the source or is not a NestGridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NestGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
