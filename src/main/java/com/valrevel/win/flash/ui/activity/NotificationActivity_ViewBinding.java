/*
 * Binds NotificationActivity's tab layout, pager and three TabView buttons, and sends clicks on
 * the buttons to msgAction, auctionMsgAction and systemMsgAction. The clicked views are kept in
 * fields of this binding, so unbind can remove their listeners after it has set the activity's
 * fields to null. unbind runs once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.TabView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * References to the clickable views, held here because unbind sets the activity's own view
   * fields to null before it removes the listeners.
   */
  private View msgCenterView;
  private View auctionMsgView;
  private View systemMsgView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is missing; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.mMsgCenterAction, "field 'mMsgCenterAction' and method 'msgAction'");
    // castView checks that the found view is a TabView before it is assigned.
    target.mMsgCenterAction = Utils.castView(view, R.id.mMsgCenterAction, "field 'mMsgCenterAction'", TabView.class);
    msgCenterView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // fully handled, so a fast double tap calls msgAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAuctionMsgAction, "field 'mAuctionMsgAction' and method 'auctionMsgAction'");
    target.mAuctionMsgAction = Utils.castView(view, R.id.mAuctionMsgAction, "field 'mAuctionMsgAction'", TabView.class);
    auctionMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auctionMsgAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSystemMsgAction, "field 'mSystemMsgAction' and method 'systemMsgAction'");
    target.mSystemMsgAction = Utils.castView(view, R.id.mSystemMsgAction, "field 'mSystemMsgAction'", TabView.class);
    systemMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemMsgAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMsgCenterAction = null;
    target.mAuctionMsgAction = null;
    target.mSystemMsgAction = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so the views no
    // longer reach it after unbind.
    msgCenterView.setOnClickListener(null);
    msgCenterView = null;
    auctionMsgView.setOnClickListener(null);
    auctionMsgView = null;
    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
  }
}
