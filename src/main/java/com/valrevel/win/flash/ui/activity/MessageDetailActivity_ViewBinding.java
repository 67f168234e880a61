/*
 * Binds the three text views of MessageDetailActivity's layout onto its fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup throws an exception when the id is absent
 * or the view has the wrong type.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
    target.mContentLabel = Utils.findRequiredViewAsType(source, R.id.mContentLabel, "field 'mContentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLabel = null;
    target.mTimeLabel = null;
    target.mContentLabel = null;
  }
}
