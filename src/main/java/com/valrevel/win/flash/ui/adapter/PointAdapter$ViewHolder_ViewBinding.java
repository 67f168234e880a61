/*
 * Assigns the five views of a points-history row to a PointAdapter.ViewHolder and nulls them on
 * unbind. Each view is found by id under the row root, and the holder reference is dropped so the
 * binding is released only once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class PointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PointAdapter.ViewHolder target;

  @UiThread
  public PointAdapter$ViewHolder_ViewBinding(PointAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.mTypeLabel, "field 'mTypeLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mBidInfoLabel = Utils.findRequiredViewAsType(source, R.id.mBidInfoLabel, "field 'mBidInfoLabel'", TextView.class);
    // mDataView and mNoDataView are plain View fields because the adapter only toggles their
    // visibility.
    target.mDataView = Utils.findRequiredView(source, R.id.mDataView, "field 'mDataView'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeLabel = null;
    target.mTimeLabel = null;
    target.mBidInfoLabel = null;
    target.mDataView = null;
    target.mNoDataView = null;
  }
}
