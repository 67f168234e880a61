/*
 * Connects a ConfirmOrderView to six child views by looking up each resource id under a source
 * view and storing the result in the matching field, then nulls those fields in unbind. The
 * one-argument constructor searches the target itself, and unbind drops the stored target first,
 * so a second call throws.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ConfirmOrderView_ViewBinding implements Unbinder {
  private ConfirmOrderView target;

  @UiThread
  public ConfirmOrderView_ViewBinding(ConfirmOrderView target) {
    this(target, target);
  }

  @UiThread
  public ConfirmOrderView_ViewBinding(ConfirmOrderView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not the requested type.
    target.mTagImg = Utils.findRequiredViewAsType(source, R.id.mTagImg, "field 'mTagImg'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mProductNameLabel = Utils.findRequiredViewAsType(source, R.id.mProductNameLabel, "field 'mProductNameLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mDealPriceLabel = Utils.findRequiredViewAsType(source, R.id.mDealPriceLabel, "field 'mDealPriceLabel'", TextView.class);
    target.mDealNumLabel = Utils.findRequiredViewAsType(source, R.id.mDealNumLabel, "field 'mDealNumLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.mTagImg = null;
    target.mProductImg = null;
    target.mProductNameLabel = null;
    target.mPriceLabel = null;
    target.mDealPriceLabel = null;
    target.mDealNumLabel = null;
  }
}
