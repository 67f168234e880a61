/*
 * Binds HomeAuctioneerView's nine view fields to the children of a source view and wires two click
 * targets through DebouncingOnClickListener. The bid button calls bidAction, and the
 * mAuctioneerSubAction area calls auctioneerSubAction. Those two views are also stored here so
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeAuctioneerView_ViewBinding implements Unbinder {
  private HomeAuctioneerView target;

  private View bidActionView;
  private View auctioneerSubActionView;

  @UiThread
  public HomeAuctioneerView_ViewBinding(HomeAuctioneerView target) {
    this(target, target);
  }

  @UiThread
  public HomeAuctioneerView_ViewBinding(final HomeAuctioneerView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or, for typed lookups, if the view's class does not
    // match the field.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.mTimerView, "field 'mTimerView'", CountdownTimerView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mFlashView = Utils.findRequiredView(source, R.id.mFlashView, "field 'mFlashView'");
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
    target.mMoreView = Utils.findRequiredView(source, R.id.mMoreView, "field 'mMoreView'");
    target.mFlashDetailAction = Utils.findRequiredView(source, R.id.mFlashDetailAction, "field 'mFlashDetailAction'");
    // The bid button is first found untyped so its listener can be set on the plain View, then
    // cast to Button for the field; a view that is not a Button fails the cast.
    view = Utils.findRequiredView(source, R.id.mBidAction, "field 'mBidAction' and method 'bidAction'");
    target.mBidAction = Utils.castView(view, R.id.mBidAction, "field 'mBidAction'", Button.class);
    bidActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bidAction();
      }
    });
    // This area has no field on the target; only its click handler is bound, and this binding
    // keeps the sole reference used to unbind it.
    view = Utils.findRequiredView(source, R.id.mAuctioneerSubAction, "method 'auctioneerSubAction'");
    auctioneerSubActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auctioneerSubAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAuctioneerView target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mMarkImgView = null;
    target.mTimerView = null;
    target.mPriceLabel = null;
    target.mFlashView = null;
    target.mAreaImg = null;
    target.mMoreView = null;
    target.mFlashDetailAction = null;
    target.mBidAction = null;

    // Listeners are removed after the fields are cleared, using the view references kept in this
    // binding, so the anonymous handlers no longer reach the target.
    bidActionView.setOnClickListener(null);
    bidActionView = null;
    auctioneerSubActionView.setOnClickListener(null);
    auctioneerSubActionView = null;
  }
}
