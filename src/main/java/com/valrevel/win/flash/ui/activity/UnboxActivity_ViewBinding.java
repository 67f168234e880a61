/*
 * Binds UnboxActivity's tab layout, view pager, right action view and right image to its fields.
 * Each lookup is required, so a missing or mistyped view throws during construction. The
 * single-argument constructor uses the window's decor view as the search root. unbind nulls all
 * four fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class UnboxActivity_ViewBinding implements Unbinder {
  private UnboxActivity target;

  @UiThread
  public UnboxActivity_ViewBinding(UnboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnboxActivity_ViewBinding(UnboxActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // mRightAction is bound as a plain View, since UnboxActivity only sets a click listener on it
    // and needs no narrower type.
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.mRightImg, "field 'mRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRightAction = null;
    target.mRightImg = null;
  }
}
