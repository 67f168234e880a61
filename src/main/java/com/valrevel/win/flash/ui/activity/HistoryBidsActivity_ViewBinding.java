/*
 * Fills HistoryBidsActivity's tab layout and pager fields from a view tree, by default the
 * activity window's decor view, and clears them on unbind. Each lookup throws an exception naming
 * the field when its id is absent or the view has another type.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.tablayout.SlidingTabLayout;

public class HistoryBidsActivity_ViewBinding implements Unbinder {
  private HistoryBidsActivity target;

  @UiThread
  public HistoryBidsActivity_ViewBinding(HistoryBidsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryBidsActivity_ViewBinding(HistoryBidsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after target is nulled. The null check makes a
    // second unbind throw instead of passing silently.
    HistoryBidsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
