/*
 * Butter Knife binding for BalanceHistoryActivity. It finds the tab layout and pager by id in the
 * source view, which is the window decor view when none is given. unbind nulls both fields and the
 * target, and throws IllegalStateException if it is called again.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BalanceHistoryActivity_ViewBinding implements Unbinder {
  private BalanceHistoryActivity target;

  @UiThread
  public BalanceHistoryActivity_ViewBinding(BalanceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceHistoryActivity_ViewBinding(BalanceHistoryActivity target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has another type, so
    // activity_balance_history must contain both.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
