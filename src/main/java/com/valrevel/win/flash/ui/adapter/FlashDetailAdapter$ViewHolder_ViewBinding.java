/*
 * Connects a FlashDetailAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each view by resource id and writes it into the holder's fields, and unbind later clears
 * those same fields. Both methods must cover the same set of fields. Unbind works only once per
 * instance, because the target reference is dropped on the first call.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;

public class FlashDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashDetailAdapter.ViewHolder target;

  /**
   * Runs on the UI thread with the row's root view as source. Every lookup is required, so the
   * layout must contain each id with a matching view type; otherwise construction throws at the
   * first missing one and the holder is left partly bound.
   */
  @UiThread
  public FlashDetailAdapter$ViewHolder_ViewBinding(FlashDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the error thrown when the view is absent. The
    // class argument sets the type the found view is cast to, here WebView.
    target.mRuleView = Utils.findRequiredViewAsType(source, R.id.mRuleView, "field 'mRuleView'", WebView.class);
    target.mPreviousDealLayout = Utils.findRequiredView(source, R.id.mPreviousDealLayout, "field 'mPreviousDealLayout'");
    target.mNoPreviousLayout = Utils.findRequiredView(source, R.id.mNoPreviousLayout, "field 'mNoPreviousLayout'");
    target.mShareLayout = Utils.findRequiredView(source, R.id.mShareLayout, "field 'mShareLayout'");
    target.mNoShareLayout = Utils.findRequiredView(source, R.id.mNoShareLayout, "field 'mNoShareLayout'");
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", CircleImageView.class);
    target.mMarkImg = Utils.findRequiredViewAsType(source, R.id.mMarkImg, "field 'mMarkImg'", ImageView.class);
    target.mDealPersonLabel = Utils.findRequiredViewAsType(source, R.id.mDealPersonLabel, "field 'mDealPersonLabel'", TextView.class);
    target.mMarketPriceLabel = Utils.findRequiredViewAsType(source, R.id.mMarketPriceLabel, "field 'mMarketPriceLabel'", TextView.class);
    target.mDealPriceLabel = Utils.findRequiredViewAsType(source, R.id.mDealPriceLabel, "field 'mDealPriceLabel'", TextView.class);
    target.mSaveLayout = Utils.findRequiredView(source, R.id.mSaveLayout, "field 'mSaveLayout'");
    target.mSavePercentLabel = Utils.findRequiredViewAsType(source, R.id.mSavePercentLabel, "field 'mSavePercentLabel'", TextView.class);
    // This field name differs from its id, as do mShareNicknameLabel and mShareImg1 to mShareImg3,
    // so renaming one side does not carry over to the other.
    target.mShareAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mShareAvatarImg'", CircleImageView.class);
    target.mShareNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mShareNicknameLabel'", TextView.class);
    target.mShareTimeLabel = Utils.findRequiredViewAsType(source, R.id.mShareTimeLabel, "field 'mShareTimeLabel'", TextView.class);
    target.mShareContentLabel = Utils.findRequiredViewAsType(source, R.id.mShareContentLabel, "field 'mShareContentLabel'", TextView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mShareImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mShareImg1'", ImageView.class);
    target.mShareImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mShareImg2'", ImageView.class);
    target.mShareImg3 = Utils.findRequiredViewAsType(source, R.id.mImg3, "field 'mShareImg3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashDetailAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, so the holder drops its references to the
    // row's views; any field added above needs a matching line here.
    target.mRuleView = null;
    target.mPreviousDealLayout = null;
    target.mNoPreviousLayout = null;
    target.mShareLayout = null;
    target.mNoShareLayout = null;
    target.mTimeLabel = null;
    target.mProductImg = null;
    target.mMarkImg = null;
    target.mDealPersonLabel = null;
    target.mMarketPriceLabel = null;
    target.mDealPriceLabel = null;
    target.mSaveLayout = null;
    target.mSavePercentLabel = null;
    target.mShareAvatarImg = null;
    target.mShareNicknameLabel = null;
    target.mShareTimeLabel = null;
    target.mShareContentLabel = null;
    target.mTitleLabel = null;
    target.mShareImg1 = null;
    target.mShareImg2 = null;
    target.mShareImg3 = null;
  }
}
