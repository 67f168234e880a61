/*
 * Binds every view field of a ProductInfoView from its layout, then nulls them all on unbind.
 * Fields declared as plain View use findRequiredView with no cast, while typed fields use
 * findRequiredViewAsType. Once the stored target has been cleared, a second unbind throws.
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

public class ProductInfoView_ViewBinding implements Unbinder {
  private ProductInfoView target;

  @UiThread
  public ProductInfoView_ViewBinding(ProductInfoView target) {
    // Uses the target as its own search root, so its layout must already be inflated when this
    // runs.
    this(target, target);
  }

  @UiThread
  public ProductInfoView_ViewBinding(ProductInfoView target, View source) {
    this.target = target;

    // The DimImageView cast requires the layout to declare that exact view class at this id, or
    // the lookup throws.
    target.mMarkImg = Utils.findRequiredViewAsType(source, R.id.mMarkImg, "field 'mMarkImg'", DimImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mFirstLabel = Utils.findRequiredViewAsType(source, R.id.mFirstLabel, "field 'mFirstLabel'", TextView.class);
    target.mSecondLabel = Utils.findRequiredViewAsType(source, R.id.mSecondLabel, "field 'mSecondLabel'", TextView.class);
    target.mSecondStrikeLabel = Utils.findRequiredViewAsType(source, R.id.mSecondStrikeLabel, "field 'mSecondStrikeLabel'", TextView.class);
    target.mThirdLabel = Utils.findRequiredViewAsType(source, R.id.mThirdLabel, "field 'mThirdLabel'", TextView.class);
    // The save layout is typed as View, so it needs only to exist, not to be of any particular
    // class.
    target.mSaveLayout = Utils.findRequiredView(source, R.id.mSaveLayout, "field 'mSaveLayout'");
    target.mSavePercentLabel = Utils.findRequiredViewAsType(source, R.id.mSavePercentLabel, "field 'mSavePercentLabel'", TextView.class);
    target.mLineLayout = Utils.findRequiredView(source, R.id.mLineLayout, "field 'mLineLayout'");
    target.mFirstBuyLabel = Utils.findRequiredViewAsType(source, R.id.mFirstBuyLabel, "field 'mFirstBuyLabel'", TextView.class);
    target.mSecondBuyLabel = Utils.findRequiredViewAsType(source, R.id.mSecondBuyLabel, "field 'mSecondBuyLabel'", TextView.class);
    target.mThirdBuyLabel = Utils.findRequiredViewAsType(source, R.id.mThirdBuyLabel, "field 'mThirdBuyLabel'", TextView.class);
    target.mFirstLayout = Utils.findRequiredView(source, R.id.mFirstLayout, "field 'mFirstLayout'");
    target.mSecondLayout = Utils.findRequiredView(source, R.id.mSecondLayout, "field 'mSecondLayout'");
    target.mThirdLayout = Utils.findRequiredView(source, R.id.mThirdLayout, "field 'mThirdLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoView target = this.target;
    // Checking for null and then clearing the target makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views after unbinding.
    target.mMarkImg = null;
    target.mProductImg = null;
    target.mFirstLabel = null;
    target.mSecondLabel = null;
    target.mSecondStrikeLabel = null;
    target.mThirdLabel = null;
    target.mSaveLayout = null;
    target.mSavePercentLabel = null;
    target.mLineLayout = null;
    target.mFirstBuyLabel = null;
    target.mSecondBuyLabel = null;
    target.mThirdBuyLabel = null;
    target.mFirstLayout = null;
    target.mSecondLayout = null;
    target.mThirdLayout = null;
  }
}
