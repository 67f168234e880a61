package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigation;
import com.valrevel.win.flash.widget.bottomtab.AHBottomNavigationViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottomTabView = Utils.findRequiredViewAsType(source, R.id.mBottomTabView, "field 'mBottomTabView'", AHBottomNavigation.class);
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mMainViewPager, "field 'mMainViewPager'", AHBottomNavigationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomTabView = null;
    target.mMainViewPager = null;
  }
}
