/*
 * Binds the three views of a FocusProductAdapter row, the area container and the two HomeFlashView
 * cells, into its ViewHolder and clears them in unbind. Each id is required, and unbind throws if
 * called a second time on the same instance.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

public class FocusProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FocusProductAdapter.ViewHolder target;

  @UiThread
  public FocusProductAdapter$ViewHolder_ViewBinding(FocusProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAreaItemView = Utils.findRequiredView(source, R.id.mAreaItemView, "field 'mAreaItemView'");
    // Both cells are cast to HomeFlashView, so the layout must use that class for these ids.
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.mFirstView, "field 'mFirstView'", HomeFlashView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.mSecondView, "field 'mSecondView'", HomeFlashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaItemView = null;
    target.mFirstView = null;
    target.mSecondView = null;
  }
}
