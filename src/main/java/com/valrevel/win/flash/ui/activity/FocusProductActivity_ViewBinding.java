/*
 * Butter Knife binder for FocusProductActivity. It finds the list, the empty view and the right
 * title action by id and stores them in the activity's fields. It also routes clicks on
 * mGotoHomeAction to gotoHomeAction through a debouncing listener, and unbind undoes both.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class FocusProductActivity_ViewBinding implements Unbinder {
  private FocusProductActivity target;

  private View gotoHomeActionView;

  @UiThread
  public FocusProductActivity_ViewBinding(FocusProductActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusProductActivity_ViewBinding(final FocusProductActivity target, View source) {
    this.target = target;

    View view;
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mNoMyFocusView = Utils.findRequiredView(source, R.id.mNoMyFocusView, "field 'mNoMyFocusView'");
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    view = Utils.findRequiredView(source, R.id.mGotoHomeAction, "method 'gotoHomeAction'");
    gotoHomeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoHomeAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusProductActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mNoMyFocusView = null;
    target.mRightAction = null;

    // Detaches the click listener so that the view no longer calls into the activity.
    gotoHomeActionView.setOnClickListener(null);
    gotoHomeActionView = null;
  }
}
