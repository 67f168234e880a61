/*
 * Binds the six views of DetailOfferRecordsAdapter's ViewHolder from a bid record row and sets
 * them back to null in unbind. Each binding object serves one holder and can be unbound only once.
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

public class DetailOfferRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailOfferRecordsAdapter.ViewHolder target;

  @UiThread
  public DetailOfferRecordsAdapter$ViewHolder_ViewBinding(DetailOfferRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup needs the id to be present and of the named widget class; otherwise Utils
    // throws and names the field.
    target.mNicknameLabel = Utils.findRequiredViewAsType(source, R.id.mNicknameLabel, "field 'mNicknameLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.mPriceLabel, "field 'mPriceLabel'", TextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mAddressLabel = Utils.findRequiredViewAsType(source, R.id.mAddressLabel, "field 'mAddressLabel'", TextView.class);
    // mItemView is declared as a plain View, so it uses the untyped lookup with no cast.
    target.mItemView = Utils.findRequiredView(source, R.id.mItemView, "field 'mItemView'");
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOfferRecordsAdapter.ViewHolder target = this.target;
    // The target reference also serves as the bound flag: null means unbind has already run.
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
