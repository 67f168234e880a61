/*
 * Wires a MyBidsFragment to its inflated layout. The constructor looks up each view by id in the
 * source view, stores it in the fragment's fields, and attaches click handlers to the two buttons.
 * unbind later undoes all of it. The held target and the two button views are the state shared
 * between these steps, so unbind must run once, after the constructor.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class MyBidsFragment_ViewBinding implements Unbinder {
  private MyBidsFragment target;

  /**
   * Kept only so unbind can detach the listener set on this button.
   */
  private View oneKeyBackActionView;

  private View gotoHomeActionView;

  @UiThread
  public MyBidsFragment_ViewBinding(final MyBidsFragment target, View source) {
    this.target = target;

    View view;
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mBackLayout = Utils.findRequiredView(source, R.id.mBackLayout, "field 'mBackLayout'");
    target.mOneKeyBackLabel = Utils.findRequiredViewAsType(source, R.id.mOneKeyBackLabel, "field 'mOneKeyBackLabel'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.mOneKeyBackAction, "field 'mOneKeyBackAction' and method 'oneKeyBackAction'");
    target.mOneKeyBackAction = Utils.castView(view, R.id.mOneKeyBackAction, "field 'mOneKeyBackAction'", Button.class);
    oneKeyBackActionView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls oneKeyBackAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneKeyBackAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGotoHomeAction, "field 'mGotoHomeAction' and method 'gotoHomeAction'");
    target.mGotoHomeAction = Utils.castView(view, R.id.mGotoHomeAction, "field 'mGotoHomeAction'", Button.class);
    gotoHomeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHomeAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBidsFragment target = this.target;
    // The target doubles as the bound flag, so a second unbind throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mBackLayout = null;
    target.mOneKeyBackLabel = null;
    target.mEmptyLayout = null;
    target.mOneKeyBackAction = null;
    target.mGotoHomeAction = null;

    oneKeyBackActionView.setOnClickListener(null);
    oneKeyBackActionView = null;
    gotoHomeActionView.setOnClickListener(null);
    gotoHomeActionView = null;
  }
}
