/*
 * Binds MyShareActivity's tab layout and view pager fields to their views, and sets them to null
 * on unbind. Constructing with only the activity uses its window's decor view as the search root.
 * A second unbind finds target null and throws IllegalStateException.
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

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or has the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
