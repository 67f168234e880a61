/*
 * Assigns AllRecordsActivity's pull-to-refresh list from its id and sets it back to null on
 * unbind. The one-argument form searches the window's decor view, and a missing or mistyped view
 * throws.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class AllRecordsActivity_ViewBinding implements Unbinder {
  private AllRecordsActivity target;

  @UiThread
  public AllRecordsActivity_ViewBinding(AllRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRecordsActivity_ViewBinding(AllRecordsActivity target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRecordsActivity target = this.target;
    // A repeated unbind() throws rather than clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
  }
}
