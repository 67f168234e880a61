/*
 * Binds the list and the type label of a PointFragment's layout to its fields and clears them in
 * unbind. Both lookups are required, so construction throws if either id is missing or has another
 * type, and a second unbind throws because target is already null.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class PointFragment_ViewBinding implements Unbinder {
  private PointFragment target;

  @UiThread
  public PointFragment_ViewBinding(PointFragment target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mPointTypeLabel = Utils.findRequiredViewAsType(source, R.id.mPointTypeLabel, "field 'mPointTypeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mPointTypeLabel = null;
  }
}
