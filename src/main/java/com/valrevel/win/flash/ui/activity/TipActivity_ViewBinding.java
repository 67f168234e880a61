/*
 * Binds TipActivity's ptrlv field to the PullToRefreshListView with that id, throwing during
 * construction if the view is missing or of another type, and nulls the field on unbind. The
 * one-argument form searches the window's decor view, and a second unbind throws because target is
 * already cleared.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class TipActivity_ViewBinding implements Unbinder {
  private TipActivity target;

  @UiThread
  public TipActivity_ViewBinding(TipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipActivity_ViewBinding(TipActivity target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
  }
}
