/*
 * Finds RewardActivity's annotated views by id and stores them in its fields, and unbind clears
 * those fields again.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ProgressWebView;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the message names the field.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.mLeftAction = Utils.findRequiredView(source, R.id.mLeftAction, "field 'mLeftAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // The target is nulled right after this check, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRightAction = null;
    target.mLeftAction = null;
  }
}
