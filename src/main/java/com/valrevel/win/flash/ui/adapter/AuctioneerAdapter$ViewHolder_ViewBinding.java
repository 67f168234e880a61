/*
 * Wires an AuctioneerAdapter.ViewHolder to the seven views of one inflated row, and later clears
 * them. The constructor resolves each view by id under the source root and casts the typed ones to
 * AuctioneerItemView, HomeFlashView or Button. If a view is missing or of the wrong type, it fails
 * with the quoted field name. unbind releases the target first and then nulls every field, so a
 * second call throws.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.AuctioneerItemView;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

public class AuctioneerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctioneerAdapter.ViewHolder target;

  @UiThread
  public AuctioneerAdapter$ViewHolder_ViewBinding(AuctioneerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run one after another. A failure stops construction but leaves the fields already
    // assigned in place on the holder.
    target.mAuctioneerItemView = Utils.findRequiredViewAsType(source, R.id.mAuctioneerItemView, "field 'mAuctioneerItemView'", AuctioneerItemView.class);
    target.mFlashLayout = Utils.findRequiredView(source, R.id.mFlashLayout, "field 'mFlashLayout'");
    target.mNoMyBidingView = Utils.findRequiredView(source, R.id.mNoMyBidingView, "field 'mNoMyBidingView'");
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.mFirstView, "field 'mFirstView'", HomeFlashView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.mSecondView, "field 'mSecondView'", HomeFlashView.class);
    target.mStrollFromBiding = Utils.findRequiredViewAsType(source, R.id.mStrollFromBiding, "field 'mStrollFromBiding'", Button.class);
    target.mCheckMoreAction = Utils.findRequiredView(source, R.id.mCheckMoreAction, "field 'mCheckMoreAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctioneerAdapter.ViewHolder target = this.target;
    // This guard makes unbind single-use. this.target is dropped before the holder's fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuctioneerItemView = null;
    target.mFlashLayout = null;
    target.mNoMyBidingView = null;
    target.mFirstView = null;
    target.mSecondView = null;
    target.mStrollFromBiding = null;
    target.mCheckMoreAction = null;
  }
}
