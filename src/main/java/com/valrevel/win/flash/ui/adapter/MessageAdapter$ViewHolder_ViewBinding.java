/*
 * Finds the six views of a MessageAdapter row and stores them in the row's ViewHolder; these cover
 * both the normal message layout and its no-data placeholder. Each id is required, so a row layout
 * missing one makes the constructor throw. unbind clears all six fields and succeeds only once,
 * because it nulls the target before clearing them.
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

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mMessageDetailAction = Utils.findRequiredView(source, R.id.mMessageDetailAction, "field 'mMessageDetailAction'");
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.mCircleImg, "field 'mCircleImg'", ImageView.class);
    // mHolderView and mNoDataView are looked up as plain View, so any view class is accepted.
    target.mHolderView = Utils.findRequiredView(source, R.id.mHolderView, "field 'mHolderView'");
    target.mNoDataView = Utils.findRequiredView(source, R.id.mNoDataView, "field 'mNoDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageDetailAction = null;
    target.mTitleLabel = null;
    target.mTimeLabel = null;
    target.mCircleImg = null;
    target.mHolderView = null;
    target.mNoDataView = null;
  }
}
