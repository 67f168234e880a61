/*
 * Butter Knife binding for AreaActivity. The constructor finds the pull-to-refresh list by id in
 * the source view, which is the window decor view by default, and stores it in the activity.
 * unbind nulls that field and the target, and a second unbind throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
  }
}
