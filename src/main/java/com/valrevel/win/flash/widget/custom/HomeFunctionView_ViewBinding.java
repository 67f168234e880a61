/*
 * Fills HomeFunctionView's single grid field from its layout when constructed and clears it on
 * unbind. findRequiredViewAsType throws if the id is missing or the view is not a GridView, and a
 * second unbind throws IllegalStateException.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeFunctionView_ViewBinding implements Unbinder {
  private HomeFunctionView target;

  @UiThread
  public HomeFunctionView_ViewBinding(HomeFunctionView target) {
    // The view acts as its own search root.
    this(target, target);
  }

  @UiThread
  public HomeFunctionView_ViewBinding(HomeFunctionView target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFunctionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
