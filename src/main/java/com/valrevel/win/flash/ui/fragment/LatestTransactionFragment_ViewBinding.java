/*
 * Binds a LatestTransactionFragment's head title view, pull-to-refresh list and right action view
 * by id, and nulls them on unbind. Only the list is checked against a class; the other two are
 * taken as plain Views. Every lookup is required, so a missing id fails at bind time. A second
 * unbind throws because the target reference has already been cleared.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class LatestTransactionFragment_ViewBinding implements Unbinder {
  private LatestTransactionFragment target;

  @UiThread
  public LatestTransactionFragment_ViewBinding(LatestTransactionFragment target, View source) {
    this.target = target;

    target.mHeadTitle = Utils.findRequiredView(source, R.id.mHeadTitle, "field 'mHeadTitle'");
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestTransactionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.ptrlv = null;
    target.mRightAction = null;
  }
}
