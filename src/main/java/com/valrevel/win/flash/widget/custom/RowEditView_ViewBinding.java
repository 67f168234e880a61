/*
 * Binds RowEditView's five widget fields to views found by id under a source view, failing with
 * the field name if any is missing or of the wrong class. unbind nulls those fields and may run
 * only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class RowEditView_ViewBinding implements Unbinder {
  private RowEditView target;

  @UiThread
  public RowEditView_ViewBinding(RowEditView target) {
    // Searches within the target itself, so the ids must come from the layout RowEditView inflates
    // into itself.
    this(target, target);
  }

  @UiThread
  public RowEditView_ViewBinding(RowEditView target, View source) {
    this.target = target;

    target.mRowLabel = Utils.findRequiredViewAsType(source, R.id.mRowLabel, "field 'mRowLabel'", TextView.class);
    target.mRowDesLabel = Utils.findRequiredViewAsType(source, R.id.mRowDesLabel, "field 'mRowDesLabel'", TextView.class);
    target.mPlaceholderLabel = Utils.findRequiredViewAsType(source, R.id.mPlaceholderLabel, "field 'mPlaceholderLabel'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.mLabelLayout, "field 'mLabelLayout'", LinearLayout.class);
    // The value field must be an EditText, since RowEditView edits text through it.
    target.mRowValue = Utils.findRequiredViewAsType(source, R.id.mRowValue, "field 'mRowValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RowEditView target = this.target;
    // Calling unbind twice fails here; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowLabel = null;
    target.mRowDesLabel = null;
    target.mPlaceholderLabel = null;
    target.mLabelLayout = null;
    target.mRowValue = null;
  }
}
