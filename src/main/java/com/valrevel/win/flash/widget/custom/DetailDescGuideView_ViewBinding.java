/*
 * Binds DetailDescGuideView's one label, mBidDesLabel, by id under the source view, throwing if it
 * is missing or not a TextView; unbind clears it and fails on a second call.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailDescGuideView_ViewBinding implements Unbinder {
  private DetailDescGuideView target;

  @UiThread
  public DetailDescGuideView_ViewBinding(DetailDescGuideView target) {
    // The target serves as its own search root, so it must be inflated first.
    this(target, target);
  }

  @UiThread
  public DetailDescGuideView_ViewBinding(DetailDescGuideView target, View source) {
    this.target = target;

    target.mBidDesLabel = Utils.findRequiredViewAsType(source, R.id.mBidDesLabel, "field 'mBidDesLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDescGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBidDesLabel = null;
  }
}
