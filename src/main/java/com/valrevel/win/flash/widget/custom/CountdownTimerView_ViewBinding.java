/*
 * Binds the single time label of a CountdownTimerView to its field and clears it in unbind; the
 * one-argument constructor searches the view itself.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class CountdownTimerView_ViewBinding implements Unbinder {
  private CountdownTimerView target;

  @UiThread
  public CountdownTimerView_ViewBinding(CountdownTimerView target) {
    this(target, target);
  }

  @UiThread
  public CountdownTimerView_ViewBinding(CountdownTimerView target, View source) {
    this.target = target;

    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.mTimeLabel, "field 'mTimeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownTimerView target = this.target;
    // The target is nulled before the field, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeLabel = null;
  }
}
