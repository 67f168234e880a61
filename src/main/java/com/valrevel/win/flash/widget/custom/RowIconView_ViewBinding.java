/*
 * Binds RowIconView's label, placeholder, icon, value, arrow and dot fields to views found by id
 * under a source view. Each lookup fails with the field name if the id is missing, and the typed
 * ones also fail if the view is of the wrong class. unbind nulls the fields and may run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RowIconView_ViewBinding implements Unbinder {
  private RowIconView target;

  @UiThread
  public RowIconView_ViewBinding(RowIconView target) {
    // Searches within the target itself, so the ids must be children of RowIconView.
    this(target, target);
  }

  @UiThread
  public RowIconView_ViewBinding(RowIconView target, View source) {
    this.target = target;

    target.mRowLabel = Utils.findRequiredViewAsType(source, R.id.mRowLabel, "field 'mRowLabel'", TextView.class);
    target.mPlaceholderLabel = Utils.findRequiredViewAsType(source, R.id.mPlaceholderLabel, "field 'mPlaceholderLabel'", TextView.class);
    target.mRowIconImg = Utils.findRequiredViewAsType(source, R.id.mRowIconImg, "field 'mRowIconImg'", ImageView.class);
    // Unlike the edit rows, the value here is a read-only TextView.
    target.mRowValue = Utils.findRequiredViewAsType(source, R.id.mRowValue, "field 'mRowValue'", TextView.class);
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
    // Kept as a plain View, so any widget type is accepted for this id.
    target.mPotView = Utils.findRequiredView(source, R.id.mPotView, "field 'mPotView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RowIconView target = this.target;
    // A repeated unbind fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowLabel = null;
    target.mPlaceholderLabel = null;
    target.mRowIconImg = null;
    target.mRowValue = null;
    target.mArrowImg = null;
    target.mPotView = null;
  }
}
