/*
 * Binds the delivery screen's views to DeliveryActivity's fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view; the other searches any root it is
 * given. Every lookup is required, so a missing id throws during construction instead of leaving a
 * null field.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;

public class DeliveryActivity_ViewBinding implements Unbinder {
  private DeliveryActivity target;

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryActivity_ViewBinding(DeliveryActivity target, View source) {
    this.target = target;

    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mProductInfoView = Utils.findRequiredViewAsType(source, R.id.mProductInfoView, "field 'mProductInfoView'", ProductInfoView.class);
    // mAddressLayout and mRightAction are bound as plain Views, so no type check is made for them.
    target.mAddressLayout = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout'");
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.mAddressView, "field 'mAddressView'", AddressView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of nulling fields
    // again.
    this.target = null;

    target.mStatusLabel = null;
    target.mListView = null;
    target.mProductInfoView = null;
    target.mAddressLayout = null;
    target.mAddressView = null;
    target.mRightAction = null;
  }
}
