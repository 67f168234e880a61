/*
 * Binds the four views of WithdrawSubmitActivity to its fields by id, searching the window's decor
 * view unless another root is given, and nulls those fields in unbind.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class WithdrawSubmitActivity_ViewBinding implements Unbinder {
  private WithdrawSubmitActivity target;

  @UiThread
  public WithdrawSubmitActivity_ViewBinding(WithdrawSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSubmitActivity_ViewBinding(WithdrawSubmitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four ids.
    target.mSubmitFinishAction = Utils.findRequiredViewAsType(source, R.id.mSubmitFinishAction, "field 'mSubmitFinishAction'", Button.class);
    target.mWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.mWithdrawAmount, "field 'mWithdrawAmount'", TextView.class);
    target.mEstimatedArrivalTime = Utils.findRequiredViewAsType(source, R.id.mEstimatedArrivalTime, "field 'mEstimatedArrivalTime'", TextView.class);
    target.mWithdrawlPaypalAccount = Utils.findRequiredViewAsType(source, R.id.mWithdrawlPaypalAccount, "field 'mWithdrawlPaypalAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSubmitActivity target = this.target;
    // target is nulled just below, so a second unbind fails here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitFinishAction = null;
    target.mWithdrawAmount = null;
    target.mEstimatedArrivalTime = null;
    target.mWithdrawlPaypalAccount = null;
  }
}
