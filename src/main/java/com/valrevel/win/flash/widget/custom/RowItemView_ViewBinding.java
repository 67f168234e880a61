/*
 * Binds RowItemView's label, placeholder and value fields to views found by id under a source
 * view, failing with the field name if any is missing or of the wrong class. unbind nulls them and
 * may run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RowItemView_ViewBinding implements Unbinder {
  private RowItemView target;

  @UiThread
  public RowItemView_ViewBinding(RowItemView target) {
    this(target, target);
  }

  @UiThread
  public RowItemView_ViewBinding(RowItemView target, View source) {
    this.target = target;

    target.mRowLabel = Utils.findRequiredViewAsType(source, R.id.mRowLabel, "field 'mRowLabel'", TextView.class);
    target.mPlaceholderLabel = Utils.findRequiredViewAsType(source, R.id.mPlaceholderLabel, "field 'mPlaceholderLabel'", TextView.class);
    // The value field must be an EditText, since RowItemView sets its hint and input type.
    target.mRowValue = Utils.findRequiredViewAsType(source, R.id.mRowValue, "field 'mRowValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowItemView target = this.target;
    // A repeated unbind fails here; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowLabel = null;
    target.mPlaceholderLabel = null;
    target.mRowValue = null;
  }
}
