/*
 * Looks up a HomeTipView's two tip labels by id and sends clicks on its action view to tipAction.
 * The action view has no field on the target. unbind nulls the labels and removes that listener.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeTipView_ViewBinding implements Unbinder {
  private HomeTipView target;

  /**
   * The only reference to the action view, since the target has no field for it. unbind needs it
   * to clear the listener.
   */
  private View tipActionView;

  @UiThread
  public HomeTipView_ViewBinding(HomeTipView target) {
    this(target, target);
  }

  @UiThread
  public HomeTipView_ViewBinding(final HomeTipView target, View source) {
    this.target = target;

    View view;
    target.mTipLabel = Utils.findRequiredViewAsType(source, R.id.mTipLabel, "field 'mTipLabel'", TextView.class);
    target.mTipContentLabel = Utils.findRequiredViewAsType(source, R.id.mTipContentLabel, "field 'mTipContentLabel'", TextView.class);
    // Fails with an error naming tipAction if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.mHomeTipAction, "method 'tipAction'");
    tipActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tipAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTipView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipLabel = null;
    target.mTipContentLabel = null;

    tipActionView.setOnClickListener(null);
    tipActionView = null;
  }
}
