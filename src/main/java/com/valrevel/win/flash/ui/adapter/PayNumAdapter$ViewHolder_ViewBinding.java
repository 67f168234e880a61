/*
 * Connects the five views of a recharge-amount cell to a PayNumAdapter.ViewHolder and releases
 * them. The constructor finds each view by id under the cell's root, and unbind nulls those fields
 * and the holder reference.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class PayNumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayNumAdapter.ViewHolder target;

  @UiThread
  public PayNumAdapter$ViewHolder_ViewBinding(PayNumAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPayNumLabel = Utils.findRequiredViewAsType(source, R.id.mPayNumLabel, "field 'mPayNumLabel'", TextView.class);
    // mBorderView and mReward are kept as plain View because the adapter only changes their
    // background and visibility.
    target.mBorderView = Utils.findRequiredView(source, R.id.mBorderView, "field 'mBorderView'");
    target.mReward = Utils.findRequiredView(source, R.id.mReward, "field 'mReward'");
    target.mRewardNumber = Utils.findRequiredViewAsType(source, R.id.mRewardNumber, "field 'mRewardNumber'", TextView.class);
    target.mRewardTxt = Utils.findRequiredViewAsType(source, R.id.mRewardTxt, "field 'mRewardTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayNumAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so calling it again lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayNumLabel = null;
    target.mBorderView = null;
    target.mReward = null;
    target.mRewardNumber = null;
    target.mRewardTxt = null;
  }
}
