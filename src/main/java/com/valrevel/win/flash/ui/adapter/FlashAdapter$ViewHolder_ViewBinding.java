/*
 * Binds FlashAdapter's ViewHolder: two HomeFlashView cells, the layout that holds them, two
 * placeholder views and their two buttons. The constructor fills all seven fields from the row
 * view, and unbind sets them to null, once per binding object.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeFlashView;

public class FlashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashAdapter.ViewHolder target;

  @UiThread
  public FlashAdapter$ViewHolder_ViewBinding(FlashAdapter.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw from Utils if the id is missing or the view has another class, and the
    // quoted field name goes into that message.
    target.mFirstView = Utils.findRequiredViewAsType(source, R.id.mFirstView, "field 'mFirstView'", HomeFlashView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.mSecondView, "field 'mSecondView'", HomeFlashView.class);
    // The layout and the two placeholders are plain Views, so they use the untyped lookup.
    target.mFlashLayout = Utils.findRequiredView(source, R.id.mFlashLayout, "field 'mFlashLayout'");
    target.mNoMyBidingView = Utils.findRequiredView(source, R.id.mNoMyBidingView, "field 'mNoMyBidingView'");
    target.mNoMyFavoriteView = Utils.findRequiredView(source, R.id.mNoMyFavoriteView, "field 'mNoMyFavoriteView'");
    target.mStrollFromBiding = Utils.findRequiredViewAsType(source, R.id.mStrollFromBiding, "field 'mStrollFromBiding'", Button.class);
    target.mStrollFromFocus = Utils.findRequiredViewAsType(source, R.id.mStrollFromFocus, "field 'mStrollFromFocus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashAdapter.ViewHolder target = this.target;
    // Calling unbind again after target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstView = null;
    target.mSecondView = null;
    target.mFlashLayout = null;
    target.mNoMyBidingView = null;
    target.mNoMyFavoriteView = null;
    target.mStrollFromBiding = null;
    target.mStrollFromFocus = null;
  }
}
