/*
 * Connects FlashTabView's view fields and click handlers to the views inside a given source view,
 * and later detaches them. The constructor looks up each required id, assigns the matching field
 * and installs a DebouncingOnClickListener on the three action areas. Each listener forwards to
 * onFirstChecked, onSecondChecked or onThirdChecked. The binding keeps its own references to those
 * three views so unbind can remove the listeners after the target's fields are cleared.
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

public class FlashTabView_ViewBinding implements Unbinder {
  private FlashTabView target;

  private View firstActionView;
  private View secondActionView;
  private View thirdActionView;

  @UiThread
  public FlashTabView_ViewBinding(FlashTabView target) {
    // Uses the target view itself as the place to search for the child views.
    this(target, target);
  }

  @UiThread
  public FlashTabView_ViewBinding(final FlashTabView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with an exception naming the field and method from this text if the
    // id is absent from source, so a layout missing any of these views breaks binding instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.mFirstAction, "field 'mFirstAction' and method 'onFirstChecked'");
    target.mFirstAction = view;
    firstActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the first handler receives the clicked view; the other two handlers take no
        // argument.
        target.onFirstChecked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSecondAction, "field 'mSecondAction' and method 'onSecondChecked'");
    target.mSecondAction = view;
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mThirdAction, "field 'mThirdAction' and method 'onThirdChecked'");
    target.mThirdAction = view;
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdChecked();
      }
    });
    // The typed lookup also fails if the view found has a different class than the field expects.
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
    FlashTabView target = this.target;
    // A second unbind call throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops their references to the target, which would otherwise stay
    // reachable from these views.
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
  }
}
