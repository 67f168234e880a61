/*
 * Looks up the single RouteItemView of DeliveryAdapter's ViewHolder in a row view and clears it in
 * unbind, which may be called only once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RouteItemView;

public class DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryAdapter.ViewHolder target;

  @UiThread
  public DeliveryAdapter$ViewHolder_ViewBinding(DeliveryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils throws if the id is missing or the view is not a RouteItemView.
    target.mRouteItemView = Utils.findRequiredViewAsType(source, R.id.mRouteItemView, "field 'mRouteItemView'", RouteItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRouteItemView = null;
  }
}
