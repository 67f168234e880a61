/*
 * Wires an AreaAdapter.ViewHolder to the three views of one inflated row, and later clears them.
 * The constructor looks up each view by id under the source root. It fails with the quoted field
 * name if a required view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

public class AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaAdapter.ViewHolder target;

  @UiThread
  public AreaAdapter$ViewHolder_ViewBinding(AreaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAreaItemView = Utils.findRequiredView(source, R.id.mAreaItemView, "field 'mAreaItemView'");
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.mFirstView, "field 'mFirstView'", HomeFlashView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.mSecondView, "field 'mSecondView'", HomeFlashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAdapter.ViewHolder target = this.target;
    // unbind is single-use: a second call finds target already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaItemView = null;
    target.mFirstView = null;
    target.mSecondView = null;
  }
}
