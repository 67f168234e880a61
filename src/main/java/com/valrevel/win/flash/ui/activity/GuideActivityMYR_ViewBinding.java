/*
 * Wires GuideActivityMYR to its layout: a ViewPager, a CircleIndicator and two buttons whose taps
 * call the activity's skip and nextPage methods. The constructor looks up each required view under
 * source and installs a debounced click listener on each button. unbind reverses this by nulling
 * the activity fields and detaching both listeners. The two view references kept here let unbind
 * reach the buttons after the activity's fields are cleared.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.imageslider.Indicators.CircleIndicator;

public class GuideActivityMYR_ViewBinding implements Unbinder {
  private GuideActivityMYR target;

  /**
   * Held so unbind can remove the skip listener; nextPageActionView plays the same role for the
   * next-page button.
   */
  private View skipActionView;

  private View nextPageActionView;

  @UiThread
  public GuideActivityMYR_ViewBinding(GuideActivityMYR target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivityMYR_ViewBinding(final GuideActivityMYR target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.mCircleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    // Fetched as a plain View and cast separately, because the same view is both the Button field
    // and the click source for skip, as the description string states.
    view = Utils.findRequiredView(source, R.id.mSkipAction, "field 'mSkipAction' and method 'skip'");
    target.mSkipAction = Utils.castView(view, R.id.mSkipAction, "field 'mSkipAction'", Button.class);
    skipActionView = view;
    // DebouncingOnClickListener ignores taps that arrive before the frame after the previous tap,
    // so a quick double tap calls skip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextPageAction, "field 'mNextPageAction' and method 'nextPage'");
    target.mNextPageAction = Utils.castView(view, R.id.mNextPageAction, "field 'mNextPageAction'", Button.class);
    nextPageActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivityMYR target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mSkipAction = null;
    target.mNextPageAction = null;

    skipActionView.setOnClickListener(null);
    skipActionView = null;
    nextPageActionView.setOnClickListener(null);
    nextPageActionView = null;
  }
}
