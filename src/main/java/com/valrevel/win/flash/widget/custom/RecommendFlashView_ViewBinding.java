/*
 * Binds a RecommendFlashView's fields and click handlers to views found under a source view, and
 * undoes those bindings on unbind. The constructor looks up each required id, casts it to the
 * field's declared type and assigns it on the target. Three views also get debounced click
 * listeners that call favoriteAction, bidAction and flashDetailAction. Those three views are kept
 * in private fields so unbind can detach their listeners after it nulls the target's view fields.
 * unbind can succeed only once per instance.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RecommendFlashView_ViewBinding implements Unbinder {
  private RecommendFlashView target;

  /**
   * These views are kept only so unbind can remove their click listeners; flashDetailActionView
   * has no matching field on the target.
   */
  private View favoriteActionView;
  private View bidActionView;
  private View flashDetailActionView;

  @UiThread
  public RecommendFlashView_ViewBinding(RecommendFlashView view) {
    // The target view is also the root that every id is searched under.
    this(view, view);
  }

  @UiThread
  public RecommendFlashView_ViewBinding(final RecommendFlashView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and this description of the
    // field and method is used in the error message.
    view = Utils.findRequiredView(source, R.id.mFavoriteAction, "field 'mFavoriteAction' and method 'favoriteAction'");
    target.mFavoriteAction = Utils.castView(view, R.id.mFavoriteAction, "field 'mFavoriteAction'", LinearLayout.class);
    favoriteActionView = view;
    // A debouncing listener drops rapid repeat taps, so favoriteAction is not run several times
    // for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favoriteAction();
      }
    });
    target.mFavoriteLabel = Utils.findRequiredViewAsType(source, R.id.mFavoriteLabel, "field 'mFavoriteLabel'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.mTimerView, "field 'mTimerView'", CountdownTimerView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBidAction, "field 'mBidAction' and method 'bidAction'");
    target.mBidAction = Utils.castView(view, R.id.mBidAction, "field 'mBidAction'", Button.class);
    bidActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bidAction();
      }
    });
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
    // mFlashView is stored as a plain View with no cast.
    target.mFlashView = Utils.findRequiredView(source, R.id.mFlashView, "field 'mFlashView'");
    target.mBidStateLabel = Utils.findRequiredViewAsType(source, R.id.mBidStateLabel, "field 'mBidStateLabel'", TextView.class);
    target.mHigheastAvatarImg = Utils.findRequiredViewAsType(source, R.id.mHigheastAvatarImg, "field 'mHigheastAvatarImg'", ImageView.class);
    target.mHigheastAvatarImg_helper = Utils.findRequiredViewAsType(source, R.id.mHigheastAvatarImg_helper, "field 'mHigheastAvatarImg_helper'", ImageView.class);
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
    // This view is looked up only to attach a click listener; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.mFlashDetailAction, "method 'flashDetailAction'");
    flashDetailActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.flashDetailAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFlashView target = this.target;
    // The target is cleared just below, so a second unbind call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteAction = null;
    target.mFavoriteLabel = null;
    target.mProductImg = null;
    target.mTimerView = null;
    target.mPriceLabel = null;
    target.mBidAction = null;
    target.mMarkImgView = null;
    target.mFlashView = null;
    target.mBidStateLabel = null;
    target.mHigheastAvatarImg = null;
    target.mHigheastAvatarImg_helper = null;
    target.mAreaImg = null;

    // Removing the listeners drops the anonymous classes that still hold the target, so the views
    // stop calling into it.
    favoriteActionView.setOnClickListener(null);
    favoriteActionView = null;
    bidActionView.setOnClickListener(null);
    bidActionView = null;
    flashDetailActionView.setOnClickListener(null);
    flashDetailActionView = null;
  }
}
