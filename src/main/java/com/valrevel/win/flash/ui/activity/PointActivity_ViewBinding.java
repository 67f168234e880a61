/*
 * Binds PointActivity's header view, remaining-count label and grid to views found by id, and
 * attaches debounced click listeners that forward taps to pointDetailAction and howToAction. The
 * one-argument constructor searches the window's decor view. unbind drops the target reference
 * first, nulls the three fields and detaches both listeners, so a second unbind call throws.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.MyBalanceDetailHeaderView;
import com.valrevel.win.flash.widget.custom.NestGridView;

public class PointActivity_ViewBinding implements Unbinder {
  private PointActivity target;

  /**
   * Kept so unbind can detach its click listener; the activity has no field for this view.
   */
  private View viewPointDetailAction;

  private View viewHowToAction;

  @UiThread
  public PointActivity_ViewBinding(PointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointActivity_ViewBinding(final PointActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so a layout change fails here rather than later with a null field.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.mHeaderView, "field 'mHeaderView'", MyBalanceDetailHeaderView.class);
    target.mRemainLabel = Utils.findRequiredViewAsType(source, R.id.mRemainLabel, "field 'mRemainLabel'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NestGridView.class);
    view = Utils.findRequiredView(source, R.id.mPointDetailAction, "method 'pointDetailAction'");
    viewPointDetailAction = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so pointDetailAction is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pointDetailAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mHowToAction, "method 'howToAction'");
    viewHowToAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointActivity target = this.target;
    // Clearing this.target before the fields is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRemainLabel = null;
    target.mGridView = null;

    viewPointDetailAction.setOnClickListener(null);
    viewPointDetailAction = null;
    viewHowToAction.setOnClickListener(null);
    viewHowToAction = null;
  }
}
