/*
 * Binds the activity's TabLayout and ViewPager fields by id, searching the window's decor view
 * when only the activity is given. unbind nulls both fields and throws if called again.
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

public class CoinsIntegralActivity_ViewBinding implements Unbinder {
  private CoinsIntegralActivity target;

  @UiThread
  public CoinsIntegralActivity_ViewBinding(CoinsIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoinsIntegralActivity_ViewBinding(CoinsIntegralActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinsIntegralActivity target = this.target;
    // target is cleared straight after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
