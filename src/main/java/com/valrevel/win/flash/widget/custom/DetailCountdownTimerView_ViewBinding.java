/*
 * Finds the five countdown labels by id under the source view and assigns them to
 * DetailCountdownTimerView's fields, throwing if one is missing or is not a TextView; unbind sets
 * them back to null.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailCountdownTimerView_ViewBinding implements Unbinder {
  private DetailCountdownTimerView target;

  @UiThread
  public DetailCountdownTimerView_ViewBinding(DetailCountdownTimerView target) {
    // The view is its own search root, so its layout must already be inflated, as initView does
    // before binding.
    this(target, target);
  }

  @UiThread
  public DetailCountdownTimerView_ViewBinding(DetailCountdownTimerView target, View source) {
    this.target = target;

    target.mMinLabel = Utils.findRequiredViewAsType(source, R.id.mMinLabel, "field 'mMinLabel'", TextView.class);
    target.mSecLabel = Utils.findRequiredViewAsType(source, R.id.mSecLabel, "field 'mSecLabel'", TextView.class);
    target.mMsecLabel = Utils.findRequiredViewAsType(source, R.id.mMsecLabel, "field 'mMsecLabel'", TextView.class);
    target.mSplit1Label = Utils.findRequiredViewAsType(source, R.id.mSplit1Label, "field 'mSplit1Label'", TextView.class);
    target.mSplit2Label = Utils.findRequiredViewAsType(source, R.id.mSplit2Label, "field 'mSplit2Label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCountdownTimerView target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinLabel = null;
    target.mSecLabel = null;
    target.mMsecLabel = null;
    target.mSplit1Label = null;
    target.mSplit2Label = null;
  }
}
