/*
 * Connects BuyCoinTabView to its inflated layout. It fills the six view fields and routes clicks
 * on the two action areas to onFirstChecked and onSecondChecked. The action views are also kept
 * here so that unbind() can detach their click listeners after clearing the fields.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BuyCoinTabView_ViewBinding implements Unbinder {
  private BuyCoinTabView target;

  private View firstActionView;

  private View secondActionView;

  @UiThread
  public BuyCoinTabView_ViewBinding(BuyCoinTabView target) {
    this(target, target);
  }

  @UiThread
  public BuyCoinTabView_ViewBinding(final BuyCoinTabView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mFirstAction, "field 'mFirstAction' and method 'onFirstChecked'");
    target.mFirstAction = view;
    firstActionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a posted
    // re-enable, so a rapid double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through because onFirstChecked takes a View; onSecondChecked
        // takes none.
        target.onFirstChecked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecondAction, "field 'mSecondAction' and method 'onSecondChecked'");
    target.mSecondAction = view;
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSecondChecked();
      }
    });
    target.mFirstTabLabel = Utils.findRequiredViewAsType(source, R.id.mFirstTabLabel, "field 'mFirstTabLabel'", TextView.class);
    target.mSecondTabLabel = Utils.findRequiredViewAsType(source, R.id.mSecondTabLabel, "field 'mSecondTabLabel'", TextView.class);
    target.mFirstTabImg = Utils.findRequiredViewAsType(source, R.id.mFirstTabImg, "field 'mFirstTabImg'", ImageView.class);
    target.mSecondTabImg = Utils.findRequiredViewAsType(source, R.id.mSecondTabImg, "field 'mSecondTabImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCoinTabView target = this.target;
    // Calling unbind() twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstAction = null;
    target.mSecondAction = null;
    target.mFirstTabLabel = null;
    target.mSecondTabLabel = null;
    target.mFirstTabImg = null;
    target.mSecondTabImg = null;

    // Clearing the click listeners stops the anonymous handlers, which hold target, from reaching
    // it after unbinding.
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
  }
}
