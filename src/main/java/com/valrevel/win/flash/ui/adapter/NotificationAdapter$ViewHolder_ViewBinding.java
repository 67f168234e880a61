/*
 * Wires the six views of a notification row into a NotificationAdapter.ViewHolder and later clears
 * them. The constructor looks up each view by id inside the row view and stores it in the matching
 * holder field. unbind nulls the same fields and drops the holder reference, so each binding can
 * be released only once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not present under source; the quoted field description
    // is used in that error message.
    target.mMessageDetailAction = Utils.findRequiredView(source, R.id.mMessageDetailAction, "field 'mMessageDetailAction'");
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mHolderView = Utils.findRequiredView(source, R.id.mHolderView, "field 'mHolderView'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.mCircleImg, "field 'mCircleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // target is nulled just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageDetailAction = null;
    target.mTitleLabel = null;
    target.mTimeLabel = null;
    target.mHolderView = null;
    target.mNoDataView = null;
    target.mCircleImg = null;
  }
}
