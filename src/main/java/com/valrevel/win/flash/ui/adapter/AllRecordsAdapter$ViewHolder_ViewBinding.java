/*
 * Finds the six views of a bid-record row by id and assigns them to an
 * AllRecordsAdapter.ViewHolder: five are checked against their widget class and mItemView is taken
 * as a plain View. unbind nulls them. unbind works once per binding, because it clears target and
 * a repeat call throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class AllRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllRecordsAdapter.ViewHolder target;

  @UiThread
  public AllRecordsAdapter$ViewHolder_ViewBinding(AllRecordsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mAddressLabel = Utils.findRequiredViewAsType(source, R.id.mAddressLabel, "field 'mAddressLabel'", TextView.class);
    // findRequiredView only checks that the id exists and does no type cast, which matches the
    // plain View field.
    target.mItemView = Utils.findRequiredView(source, R.id.mItemView, "field 'mItemView'");
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the local still reaches the
    // holder.
    AllRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameLabel = null;
    target.mPriceLabel = null;
    target.mStatusLabel = null;
    target.mAddressLabel = null;
    target.mItemView = null;
    target.mAvatarImg = null;
  }
}
