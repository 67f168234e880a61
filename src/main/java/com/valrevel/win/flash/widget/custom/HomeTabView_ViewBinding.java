/*
 * Binds a HomeTabView's three action views, three labels and three images to its fields. It also
 * sends clicks on each action view to onFirstChecked, onSecondChecked or onThirdChecked. The
 * constructor looks up every view by id under the source view. unbind reverses that work: it nulls
 * the target's fields and removes the click listeners it added. The binding keeps its own
 * reference to each action view because unbind nulls the target's fields before it removes the
 * listeners.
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

public class HomeTabView_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by the first unbind, so a second unbind call throws.
   */
  private HomeTabView target;

  /**
   * Kept so unbind can still remove this view's click listener after the target's field is nulled;
   * the second and third action views are kept the same way.
   */
  private View firstActionView;

  private View secondActionView;

  private View thirdActionView;

  @UiThread
  public HomeTabView_ViewBinding(HomeTabView target) {
    // Uses the view itself as the root to search, so every id must be inside HomeTabView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeTabView_ViewBinding(final HomeTabView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.mFirstAction, "field 'mFirstAction' and method 'onFirstChecked'");
    target.mFirstAction = view;
    firstActionView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been released, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecondAction, "field 'mSecondAction' and method 'onSecondChecked'");
    target.mSecondAction = view;
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mThirdAction, "field 'mThirdAction' and method 'onThirdChecked'");
    target.mThirdAction = view;
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdChecked(v);
      }
    });
    // The typed lookup also fails if the view with this id is not the declared TextView or
    // ImageView.
    target.mFirstTabLabel = Utils.findRequiredViewAsType(source, R.id.mFirstTabLabel, "field 'mFirstTabLabel'", TextView.class);
    target.mSecondTabLabel = Utils.findRequiredViewAsType(source, R.id.mSecondTabLabel, "field 'mSecondTabLabel'", TextView.class);
    target.mThirdTabLabel = Utils.findRequiredViewAsType(source, R.id.mThirdTabLabel, "field 'mThirdTabLabel'", TextView.class);
    target.mFirstTabImg = Utils.findRequiredViewAsType(source, R.id.mFirstTabImg, "field 'mFirstTabImg'", ImageView.class);
    target.mSecondTabImg = Utils.findRequiredViewAsType(source, R.id.mSecondTabImg, "field 'mSecondTabImg'", ImageView.class);
    target.mThirdTabImg = Utils.findRequiredViewAsType(source, R.id.mThirdTabImg, "field 'mThirdTabImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind always hits the check above.
    this.target = null;

    target.mFirstAction = null;
    target.mSecondAction = null;
    target.mThirdAction = null;
    target.mFirstTabLabel = null;
    target.mSecondTabLabel = null;
    target.mThirdTabLabel = null;
    target.mFirstTabImg = null;
    target.mSecondTabImg = null;
    target.mThirdTabImg = null;

    // Removing the listeners drops the anonymous classes that hold the target, so these views stop
    // calling back into it.
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
  }
}
