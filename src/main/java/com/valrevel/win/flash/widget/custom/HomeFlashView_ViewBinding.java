/*
 * Connects HomeFlashView's annotated fields and click methods to the views in its inflated layout,
 * and undoes that link on unbind. The constructor looks up each view by id and stores it in the
 * matching field. For the three clickable views it also attaches a listener that calls
 * favoriteAction, bidAction or flashDetailAction. Those three views are kept in this class as
 * well, so unbind can detach their listeners after clearing every bound field.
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

public class HomeFlashView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to reject a second call.
   */
  private HomeFlashView target;

  /**
   * This field and the next two hold the favourite, bid and detail views so that unbind can remove
   * their click listeners.
   */
  private View view2131296693;

  private View view2131296560;

  private View view2131296710;

  @UiThread
  public HomeFlashView_ViewBinding(HomeFlashView target) {
    // Uses the view itself as the root to search, which is what ButterKnife.bind(this) on a view
    // needs.
    this(target, target);
  }

  @UiThread
  public HomeFlashView_ViewBinding(final HomeFlashView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, quoting the description
    // string. A layout without one of these ids therefore fails at construction rather than at the
    // first tap.
    view = Utils.findRequiredView(source, R.id.mFavoriteAction, "field 'mFavoriteAction' and method 'favoriteAction'");
    target.mFavoriteAction = Utils.castView(view, R.id.mFavoriteAction, "field 'mFavoriteAction'", LinearLayout.class);
    view2131296693 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap
    // normally calls favoriteAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteAction();
      }
    });
    target.mFavoriteLabel = Utils.findRequiredViewAsType(source, R.id.mFavoriteLabel, "field 'mFavoriteLabel'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.mTimerView, "field 'mTimerView'", CountdownTimerView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBidAction, "field 'mBidAction' and method 'bidAction'");
    target.mBidAction = Utils.castView(view, R.id.mBidAction, "field 'mBidAction'", Button.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bidAction();
      }
    });
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
    // mFlashView is declared as a plain View, so no type check is needed.
    target.mFlashView = Utils.findRequiredView(source, R.id.mFlashView, "field 'mFlashView'");
    target.mBidStateLabel = Utils.findRequiredViewAsType(source, R.id.mBidStateLabel, "field 'mBidStateLabel'", TextView.class);
    target.mHigheastAvatarImg = Utils.findRequiredViewAsType(source, R.id.mHigheastAvatarImg, "field 'mHigheastAvatarImg'", ImageView.class);
    target.mHigheastAvatarImg_helper = Utils.findRequiredViewAsType(source, R.id.mHigheastAvatarImg_helper, "field 'mHigheastAvatarImg_helper'", ImageView.class);
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
    // This view is bound only for its click; no field of HomeFlashView receives it.
    view = Utils.findRequiredView(source, R.id.mFlashDetailAction, "method 'flashDetailAction'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flashDetailAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFlashView target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // The listeners are removed so these views no longer hold references to the target.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
