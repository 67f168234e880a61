/*
 * Binds the six views of a FlashRecordsAdapter row into its ViewHolder by resource id and clears
 * them again in unbind. Every id is required, so a layout lacking one fails when the holder is
 * built. Unbind works once per instance and throws on a second call, since the target reference is
 * cleared first.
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

public class FlashRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashRecordsAdapter.ViewHolder target;

  @UiThread
  public FlashRecordsAdapter$ViewHolder_ViewBinding(FlashRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mAddressLabel = Utils.findRequiredViewAsType(source, R.id.mAddressLabel, "field 'mAddressLabel'", TextView.class);
    // Looked up as a plain View with no cast, unlike the other five fields.
    target.mItemView = Utils.findRequiredView(source, R.id.mItemView, "field 'mItemView'");
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashRecordsAdapter.ViewHolder target = this.target;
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
