/*
 * Binds MyBidsActivity's tab strip, view pager and post_now_area onto its fields, and nulls them
 * on unbind. Lookups run against the decor view or a given root and throw when an id is missing.
 * post_now_area is taken as a plain View, with no type check.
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

public class MyBidsActivity_ViewBinding implements Unbinder {
  private MyBidsActivity target;

  @UiThread
  public MyBidsActivity_ViewBinding(MyBidsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBidsActivity_ViewBinding(MyBidsActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.post_now_area = Utils.findRequiredView(source, R.id.post_now_area, "field 'post_now_area'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBidsActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.post_now_area = null;
  }
}
