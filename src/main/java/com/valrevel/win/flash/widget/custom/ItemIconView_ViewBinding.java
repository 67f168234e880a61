/*
 * Finds an ItemIconView's label, icon, badge, dot and back icon views by id and stores them in its
 * fields; unbind sets them all back to null.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ItemIconView_ViewBinding implements Unbinder {
  private ItemIconView target;

  @UiThread
  public ItemIconView_ViewBinding(ItemIconView target) {
    // Searches within the view itself, which matches ItemIconView calling ButterKnife.bind(this,
    // this).
    this(target, target);
  }

  @UiThread
  public ItemIconView_ViewBinding(ItemIconView target, View source) {
    this.target = target;

    target.mItemLabel = Utils.findRequiredViewAsType(source, R.id.mItemLabel, "field 'mItemLabel'", TextView.class);
    target.mItemIconImg = Utils.findRequiredViewAsType(source, R.id.mItemIconImg, "field 'mItemIconImg'", ImageView.class);
    // The typed lookup fails unless the view with this id is a BadgeView, and the next lookup
    // fails unless its view is a CircleImageView, so the layout and the field types must agree.
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.mBadgeView, "field 'mBadgeView'", BadgeView.class);
    target.mPotView = Utils.findRequiredViewAsType(source, R.id.mPotView, "field 'mPotView'", CircleImageView.class);
    target.mBackIconView = Utils.findRequiredView(source, R.id.mBackIconView, "field 'mBackIconView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemIconView target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLabel = null;
    target.mItemIconImg = null;
    target.mBadgeView = null;
    target.mPotView = null;
    target.mBackIconView = null;
  }
}
