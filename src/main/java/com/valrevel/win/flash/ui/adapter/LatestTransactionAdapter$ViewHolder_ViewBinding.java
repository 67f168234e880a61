/*
 * Connects each of the eleven views of a LatestTransactionAdapter row to its ViewHolder field and
 * clears them all on unbind. Every lookup is required, so the layout must contain each id with a
 * matching view class, or the constructor throws before the holder is used. unbind drops the
 * target reference before clearing the fields, so only the first call succeeds and any later call
 * throws.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.DimImageView;

public class LatestTransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LatestTransactionAdapter.ViewHolder target;

  @UiThread
  public LatestTransactionAdapter$ViewHolder_ViewBinding(LatestTransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
    target.mDealPersonLabel = Utils.findRequiredViewAsType(source, R.id.mDealPersonLabel, "field 'mDealPersonLabel'", TextView.class);
    target.mMarketPriceLabel = Utils.findRequiredViewAsType(source, R.id.mMarketPriceLabel, "field 'mMarketPriceLabel'", TextView.class);
    target.mDealPriceLabel = Utils.findRequiredViewAsType(source, R.id.mDealPriceLabel, "field 'mDealPriceLabel'", TextView.class);
    // mSaveLayout and mFlashDetailAction are looked up as plain View, so any view class with those
    // ids is accepted.
    target.mSaveLayout = Utils.findRequiredView(source, R.id.mSaveLayout, "field 'mSaveLayout'");
    target.mSavePercentLabel = Utils.findRequiredViewAsType(source, R.id.mSavePercentLabel, "field 'mSavePercentLabel'", TextView.class);
    target.mFlashDetailAction = Utils.findRequiredView(source, R.id.mFlashDetailAction, "field 'mFlashDetailAction'");
    // The view with id mBidAction must be a Button, since the field is typed Button.
    target.mBidAction = Utils.findRequiredViewAsType(source, R.id.mBidAction, "field 'mBidAction'", Button.class);
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestTransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLabel = null;
    target.mProductImg = null;
    target.mMarkImgView = null;
    target.mDealPersonLabel = null;
    target.mMarketPriceLabel = null;
    target.mDealPriceLabel = null;
    target.mSaveLayout = null;
    target.mSavePercentLabel = null;
    target.mFlashDetailAction = null;
    target.mBidAction = null;
    target.mAreaImg = null;
  }
}
