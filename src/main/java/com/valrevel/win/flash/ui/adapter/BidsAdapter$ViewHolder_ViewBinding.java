/*
 * Connects a BidsAdapter.ViewHolder to the views of one inflated row, and can later cut that link.
 * The constructor looks up each view by its resource id in the given row and writes it into the
 * matching holder field. unbind then clears the same fields. The holder reference is the binding's
 * only state, so unbind must follow construction and can succeed only once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.DimImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this binding can release the holder's view
 * references through that interface.
 */
public class BidsAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled. The constructor sets it and unbind resets it to null, and that null is
   * what marks the binding as already cleared.
   */
  private BidsAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required: Utils.findRequiredViewAsType throws an
   * IllegalStateException naming the field when the id is missing from source or the view is not
   * of the expected class. So a layout without one of these ids fails here, not later with a null
   * field.
   */
  @UiThread
  public BidsAdapter$ViewHolder_ViewBinding(BidsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mMarkImg = Utils.findRequiredViewAsType(source, R.id.mMarkImg, "field 'mMarkImg'", DimImageView.class);
    target.mNoBidedImg = Utils.findRequiredViewAsType(source, R.id.mNoBidedImg, "field 'mNoBidedImg'", DimImageView.class);
    target.mBidErrorImg = Utils.findRequiredViewAsType(source, R.id.mBidErrorImg, "field 'mBidErrorImg'", DimImageView.class);
    target.mBuyByDiffImg = Utils.findRequiredViewAsType(source, R.id.mBuyByDiffImg, "field 'mBuyByDiffImg'", DimImageView.class);
    // Plain View lookups skip the class check because the holder field is declared as View, so any
    // view class in the layout is accepted for it.
    target.mBidsLayout = Utils.findRequiredView(source, R.id.mBidsLayout, "field 'mBidsLayout'");
    target.mFirstLabel = Utils.findRequiredViewAsType(source, R.id.mFirstLabel, "field 'mFirstLabel'", TextView.class);
    target.mSecondLabel = Utils.findRequiredViewAsType(source, R.id.mSecondLabel, "field 'mSecondLabel'", TextView.class);
    target.mThirdLabel = Utils.findRequiredViewAsType(source, R.id.mThirdLabel, "field 'mThirdLabel'", TextView.class);
    target.mSaveLayout = Utils.findRequiredView(source, R.id.mSaveLayout, "field 'mSaveLayout'");
    target.mSavePercentLabel = Utils.findRequiredViewAsType(source, R.id.mSavePercentLabel, "field 'mSavePercentLabel'", TextView.class);
    target.mDetailAction = Utils.findRequiredView(source, R.id.mDetailAction, "field 'mDetailAction'");
    target.mBuyByDiffLayout = Utils.findRequiredView(source, R.id.mBuyByDiffLayout, "field 'mBuyByDiffLayout'");
    target.mMarketPriceLabel = Utils.findRequiredViewAsType(source, R.id.mMarketPriceLabel, "field 'mMarketPriceLabel'", TextView.class);
    target.mUsedBidsLabel = Utils.findRequiredViewAsType(source, R.id.mUsedBidsLabel, "field 'mUsedBidsLabel'", TextView.class);
    target.mRealPayPriceLabel = Utils.findRequiredViewAsType(source, R.id.mRealPayPriceLabel, "field 'mRealPayPriceLabel'", TextView.class);
    target.mActionLayout = Utils.findRequiredView(source, R.id.mActionLayout, "field 'mActionLayout'");
    target.mReturnLabel = Utils.findRequiredViewAsType(source, R.id.mReturnLabel, "field 'mReturnLabel'", TextView.class);
    target.mLabel1 = Utils.findRequiredViewAsType(source, R.id.mLabel1, "field 'mLabel1'", TextView.class);
    target.mLabel2 = Utils.findRequiredViewAsType(source, R.id.mLabel2, "field 'mLabel2'", TextView.class);
    target.mLabel3 = Utils.findRequiredViewAsType(source, R.id.mLabel3, "field 'mLabel3'", TextView.class);
    target.mLabel4 = Utils.findRequiredViewAsType(source, R.id.mLabel4, "field 'mLabel4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidsAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the holder at all.
    this.target = null;

    // Every field the constructor filled is set back to null, so the holder stops keeping the
    // row's views alive.
    target.mStatusLabel = null;
    target.mTimeLabel = null;
    target.mProductImg = null;
    target.mMarkImg = null;
    target.mNoBidedImg = null;
    target.mBidErrorImg = null;
    target.mBuyByDiffImg = null;
    target.mBidsLayout = null;
    target.mFirstLabel = null;
    target.mSecondLabel = null;
    target.mThirdLabel = null;
    target.mSaveLayout = null;
    target.mSavePercentLabel = null;
    target.mDetailAction = null;
    target.mBuyByDiffLayout = null;
    target.mMarketPriceLabel = null;
    target.mUsedBidsLabel = null;
    target.mRealPayPriceLabel = null;
    target.mActionLayout = null;
    target.mReturnLabel = null;
    target.mLabel1 = null;
    target.mLabel2 = null;
    target.mLabel3 = null;
    target.mLabel4 = null;
  }
}
