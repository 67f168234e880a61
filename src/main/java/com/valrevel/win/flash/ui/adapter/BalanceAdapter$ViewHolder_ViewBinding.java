/*
 * Connects a BalanceAdapter.ViewHolder to the three labels and two containers of one inflated row,
 * and later clears them. Construction resolves each id under the source view. It fails with the
 * quoted field name if a view is missing, or is not a TextView where one is required. unbind nulls
 * the fields after releasing the target.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceAdapter.ViewHolder target;

  @UiThread
  public BalanceAdapter$ViewHolder_ViewBinding(BalanceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.mTypeLabel, "field 'mTypeLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mBidInfoLabel = Utils.findRequiredViewAsType(source, R.id.mBidInfoLabel, "field 'mBidInfoLabel'", TextView.class);
    target.mDataView = Utils.findRequiredView(source, R.id.mDataView, "field 'mDataView'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceAdapter.ViewHolder target = this.target;
    // Only the first unbind clears anything; later calls throw because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeLabel = null;
    target.mTimeLabel = null;
    target.mBidInfoLabel = null;
    target.mDataView = null;
    target.mNoDataView = null;
  }
}
