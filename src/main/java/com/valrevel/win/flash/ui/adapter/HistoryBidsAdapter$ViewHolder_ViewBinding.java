/*
 * Wires a HistoryBidsAdapter.ViewHolder to the views of one inflated row, and later releases them.
 * ButterKnife.bind in the holder's constructor reaches this class. Its constructor looks up each
 * id in the source view and stores the view in the matching holder field. unbind drops the holder
 * and nulls those same fields. Both methods cover the same set of fields, so a field added to the
 * holder needs a line in each. unbind works once per binding.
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

public class HistoryBidsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private HistoryBidsAdapter.ViewHolder target;

  /**
   * Every lookup is required. A row layout that lacks one of these ids makes binding throw an
   * exception naming the field. So does a typed lookup that finds a view of another class. The row
   * layout and this list must therefore change together. Fields declared as plain View, such as
   * mNoBidedImg and mBidsLayout, use the untyped lookup and accept any view.
   */
  @UiThread
  public HistoryBidsAdapter$ViewHolder_ViewBinding(HistoryBidsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mMarkImg = Utils.findRequiredViewAsType(source, R.id.mMarkImg, "field 'mMarkImg'", DimImageView.class);
    target.mNoBidedImg = Utils.findRequiredView(source, R.id.mNoBidedImg, "field 'mNoBidedImg'");
    target.mBidErrorImg = Utils.findRequiredView(source, R.id.mBidErrorImg, "field 'mBidErrorImg'");
    target.mBuyByDiffImg = Utils.findRequiredViewAsType(source, R.id.mBuyByDiffImg, "field 'mBuyByDiffImg'", DimImageView.class);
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

  /**
   * Subclasses that override unbind must call this version, so that the holder's fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryBidsAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated call throws instead of
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer keeps the row's views reachable after
    // unbinding.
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
