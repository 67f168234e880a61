/*
 * Finds AuctioneerItemView's header view and list by id and stores them in its fields. Each lookup
 * throws if the id is missing or the view has another type. unbind sets both fields back to null
 * and throws if called a second time.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

/**
 * Binds AuctioneerItemView's auctioneer header and period list.
 */
public class AuctioneerItemView_ViewBinding implements Unbinder {
  private AuctioneerItemView target;

  @UiThread
  public AuctioneerItemView_ViewBinding(AuctioneerItemView target) {
    // The view itself is the root searched, so both ids must be among its own descendants.
    this(target, target);
  }

  @UiThread
  public AuctioneerItemView_ViewBinding(AuctioneerItemView target, View source) {
    this.target = target;

    target.mAuctioneerView = Utils.findRequiredViewAsType(source, R.id.mAuctioneerView, "field 'mAuctioneerView'", AuctioneerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctioneerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuctioneerView = null;
    target.mRecyclerView = null;
  }
}
