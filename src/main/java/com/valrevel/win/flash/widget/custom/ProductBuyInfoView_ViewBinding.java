/*
 * Binds five child views of a ProductBuyInfoView to its fields, then clears them on unbind. The
 * constructor looks up each view by id in the source tree and casts it to the field's type. unbind
 * clears the stored target before nulling the fields, so it can run only once per binding.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ProductBuyInfoView_ViewBinding implements Unbinder {
  private ProductBuyInfoView target;

  @UiThread
  public ProductBuyInfoView_ViewBinding(ProductBuyInfoView target) {
    // The one-argument form searches the target itself, so the layout must already be inflated
    // into it when this runs.
    this(target, target);
  }

  @UiThread
  public ProductBuyInfoView_ViewBinding(ProductBuyInfoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name appears in that error.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mProductPriceLabel = Utils.findRequiredViewAsType(source, R.id.mProductPriceLabel, "field 'mProductPriceLabel'", TextView.class);
    target.mCoinLabel = Utils.findRequiredViewAsType(source, R.id.mCoinLabel, "field 'mCoinLabel'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mPayPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPayPriceLabel, "field 'mPayPriceLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBuyInfoView target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind finds null
    // here and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mProductPriceLabel = null;
    target.mCoinLabel = null;
    target.mCheckBox = null;
    target.mPayPriceLabel = null;
  }
}
