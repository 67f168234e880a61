/*
 * Binds MyBuyCoinActivity's floating tab strip and pull-to-refresh list to their views, and clears
 * the fields on unbind. The one-argument constructor searches the window's decor view. unbind
 * works only once; a second call finds target null and throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.BuyCoinTabView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class MyBuyCoinActivity_ViewBinding implements Unbinder {
  private MyBuyCoinActivity target;

  @UiThread
  public MyBuyCoinActivity_ViewBinding(MyBuyCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyCoinActivity_ViewBinding(MyBuyCoinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mFloatingTabView = Utils.findRequiredViewAsType(source, R.id.mFloatingTabView, "field 'mFloatingTabView'", BuyCoinTabView.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatingTabView = null;
    target.ptrlv = null;
  }
}
