/*
 * Links the five TextView fields of a BuyCoinDetailAdapter.ViewHolder to the matching views in one
 * adapter_buy_coin_detail row, and releases them again. ButterKnife.bind in the holder's
 * constructor creates it, and unbind nulls the fields once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BuyCoinDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyCoinDetailAdapter.ViewHolder target;

  @UiThread
  public BuyCoinDetailAdapter$ViewHolder_ViewBinding(BuyCoinDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view found is not a
    // TextView.
    target.mCountLabel = Utils.findRequiredViewAsType(source, R.id.mCountLabel, "field 'mCountLabel'", TextView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.mStatusLabel, "field 'mStatusLabel'", TextView.class);
    target.mReturnDataLabel = Utils.findRequiredViewAsType(source, R.id.mReturnDataLabel, "field 'mReturnDataLabel'", TextView.class);
    target.mDetailLabel = Utils.findRequiredViewAsType(source, R.id.mDetailLabel, "field 'mDetailLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountLabel = null;
    target.mTitleLabel = null;
    target.mStatusLabel = null;
    target.mReturnDataLabel = null;
    target.mDetailLabel = null;
  }
}
