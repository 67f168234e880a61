/*
 * Butter Knife binding for SingleShareFragment: the constructor copies four views found under the
 * source view into the fragment's fields, and unbind() nulls them again, which can succeed only
 * once per binding.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class SingleShareFragment_ViewBinding implements Unbinder {
  private SingleShareFragment target;

  @UiThread
  public SingleShareFragment_ViewBinding(SingleShareFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails here instead of later as a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.mRightImg, "field 'mRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleShareFragment target = this.target;
    // A second unbind call reaches this check because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRightAction = null;
    target.mRightImg = null;
  }
}
