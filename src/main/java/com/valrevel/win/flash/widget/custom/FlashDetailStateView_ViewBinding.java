/*
 * Looks up each view that FlashDetailStateView needs under a source view and stores it in the
 * matching field, then attaches a click handler to the bid layout that calls bidAction. unbind
 * nulls every field, detaches that handler and drops the target; a second unbind throws. The
 * one-argument constructor uses the view itself as the source.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class FlashDetailStateView_ViewBinding implements Unbinder {
  private FlashDetailStateView target;

  /**
   * Held in this class so unbind can still reach the clickable view after the target reference is
   * cleared.
   */
  private View bidLayoutView;

  @UiThread
  public FlashDetailStateView_ViewBinding(FlashDetailStateView target) {
    this(target, target);
  }

  @UiThread
  public FlashDetailStateView_ViewBinding(final FlashDetailStateView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout, and the typed lookups also throw
    // when the view is not a TextView, so a layout mismatch fails at bind time instead of later.
    target.mMarketPriceLabel = Utils.findRequiredViewAsType(source, R.id.mMarketPriceLabel, "field 'mMarketPriceLabel'", TextView.class);
    target.mBidStateLabel = Utils.findRequiredViewAsType(source, R.id.mBidStateLabel, "field 'mBidStateLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mBidGapView = Utils.findRequiredViewAsType(source, R.id.mBidGapView, "field 'mBidGapView'", TextView.class);
    target.mBidPersonStateLabel = Utils.findRequiredViewAsType(source, R.id.mBidPersonStateLabel, "field 'mBidPersonStateLabel'", TextView.class);
    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    View view;
    // One lookup serves both the field and the click wiring, and its description names both for
    // the error message.
    target.mBidLayout = view = Utils.findRequiredView(source, R.id.mBidLayout, "field 'mBidLayout' and method 'bidAction'");
    bidLayoutView = view;
    // Debouncing drops repeat taps that follow closely, so a quick double tap does not call
    // bidAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bidAction();
      }
    });
    // Bound as plain Views because the matching fields are declared as View.
    target.mBidLabelView = Utils.findRequiredView(source, R.id.mBidLabelView, "field 'mBidLabelView'");
    target.mLockImgView = Utils.findRequiredView(source, R.id.mLockImgView, "field 'mLockImgView'");
    target.mBidGapLabel = Utils.findRequiredViewAsType(source, R.id.mBidGapLabel, "field 'mBidGapLabel'", TextView.class);
    target.mFlashView = Utils.findRequiredViewAsType(source, R.id.mFlashView, "field 'mFlashView'", TextView.class);
    target.mSaveLayout = Utils.findRequiredView(source, R.id.mSaveLayout, "field 'mSaveLayout'");
    target.mSavePercentLabel = Utils.findRequiredViewAsType(source, R.id.mSavePercentLabel, "field 'mSavePercentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashDetailStateView target = this.target;
    // Clearing this.target first makes any later unbind fail immediately instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketPriceLabel = null;
    target.mBidStateLabel = null;
    target.mPriceLabel = null;
    target.mBidGapView = null;
    target.mBidPersonStateLabel = null;
    target.mNicknameLabel = null;
    target.mBidLayout = null;
    target.mBidLabelView = null;
    target.mLockImgView = null;
    target.mBidGapLabel = null;
    target.mFlashView = null;
    target.mSaveLayout = null;
    target.mSavePercentLabel = null;

    // Removing the click handler releases its captured target reference.
    bidLayoutView.setOnClickListener(null);
    bidLayoutView = null;
  }
}
