/*
 * Binds PointDetailActivity's tab layout and view pager fields to views found by id under the
 * window's decor view, or under a given root. unbind nulls both fields and clears the target, so
 * calling it a second time throws.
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

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TabLayout, so a layout mismatch fails at
    // bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailActivity target = this.target;
    // this.target is set to null by the first unbind, so this guard stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
