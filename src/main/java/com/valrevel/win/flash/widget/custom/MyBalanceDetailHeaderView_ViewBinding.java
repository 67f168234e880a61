/*
 * Finds a MyBalanceDetailHeaderView's balance and rule labels by id, checking that each is a
 * TextView, and stores them in its fields. unbind nulls both and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class MyBalanceDetailHeaderView_ViewBinding implements Unbinder {
  private MyBalanceDetailHeaderView target;

  @UiThread
  public MyBalanceDetailHeaderView_ViewBinding(MyBalanceDetailHeaderView target) {
    this(target, target);
  }

  @UiThread
  public MyBalanceDetailHeaderView_ViewBinding(MyBalanceDetailHeaderView target, View source) {
    this.target = target;

    target.mBalanceLabel = Utils.findRequiredViewAsType(source, R.id.mBalanceLabel, "field 'mBalanceLabel'", TextView.class);
    target.mRuleView = Utils.findRequiredViewAsType(source, R.id.mRuleView, "field 'mRuleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceDetailHeaderView target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceLabel = null;
    target.mRuleView = null;
  }
}
