/*
 * Butter Knife binding for BalanceFragment: the constructor finds the pull-to-refresh list and the
 * type label by id, requires each to exist with the expected class, and assigns both to the
 * fragment's fields. unbind clears its own target first, so a second call throws, and then nulls
 * both view fields so the fragment no longer holds them.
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

public class BalanceFragment_ViewBinding implements Unbinder {
  private BalanceFragment target;

  @UiThread
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    target.mPtrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'mPtrlv'", PullToRefreshListView.class);
    target.mBalanceTypeLabel = Utils.findRequiredViewAsType(source, R.id.mBalanceTypeLabel, "field 'mBalanceTypeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrlv = null;
    target.mBalanceTypeLabel = null;
  }
}
