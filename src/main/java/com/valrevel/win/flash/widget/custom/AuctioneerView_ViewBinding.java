/*
 * Butter Knife binder for AuctioneerView: it assigns the four annotated views by id under `source`
 * and attaches a debounced click listener to the action view that calls auctioneerAction. unbind
 * clears the fields, detaches that listener and can run only once.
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

public class AuctioneerView_ViewBinding implements Unbinder {
  private AuctioneerView target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View auctioneerActionView;

  @UiThread
  public AuctioneerView_ViewBinding(AuctioneerView target) {
    this(target, target);
  }

  @UiThread
  public AuctioneerView_ViewBinding(final AuctioneerView target, View source) {
    this.target = target;

    target.mAuctioneerAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAuctioneerAvatarImg, "field 'mAuctioneerAvatarImg'", CircleImageView.class);
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.mNameLabel, "field 'mNameLabel'", TextView.class);
    target.mFlagLabel = Utils.findRequiredViewAsType(source, R.id.mFlagLabel, "field 'mFlagLabel'", TextView.class);
    target.mSnsLabel = Utils.findRequiredViewAsType(source, R.id.mSnsLabel, "field 'mSnsLabel'", TextView.class);
    View view;
    // The action view is looked up only to attach the click handler; it is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.mAuctioneerAction, "method 'auctioneerAction'");
    auctioneerActionView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive in quick succession
    // before it forwards one to auctioneerAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auctioneerAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctioneerView target = this.target;
    // A second unbind throws rather than clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuctioneerAvatarImg = null;
    target.mNameLabel = null;
    target.mFlagLabel = null;
    target.mSnsLabel = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // target.
    auctioneerActionView.setOnClickListener(null);
    auctioneerActionView = null;
  }
}
