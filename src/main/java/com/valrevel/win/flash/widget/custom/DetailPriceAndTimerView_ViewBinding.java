/*
 * Looks up the three views of DetailPriceAndTimerView by id and assigns them to its fields, and
 * unbind later nulls those fields. Each lookup requires the view to exist with the stated type.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailPriceAndTimerView_ViewBinding implements Unbinder {
  private DetailPriceAndTimerView target;

  @UiThread
  public DetailPriceAndTimerView_ViewBinding(DetailPriceAndTimerView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public DetailPriceAndTimerView_ViewBinding(DetailPriceAndTimerView target, View source) {
    this.target = target;

    target.mCurrentPriceView =
        Utils.findRequiredViewAsType(source, R.id.mCurrentPriceView, "field 'mCurrentPriceView'",
            VerticalScrollTextView.class);
    target.mMarketPriceLabel =
        Utils.findRequiredViewAsType(source, R.id.mMarketPriceLabel, "field 'mMarketPriceLabel'",
            TextView.class);
    target.currency_symbol =
        Utils.findRequiredViewAsType(source, R.id.currency_symbol, "field 'currency_symbol'",
            TextView.class);
  }

  @CallSuper @Override public void unbind() {
    DetailPriceAndTimerView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPriceView = null;
    target.mMarketPriceLabel = null;
    target.currency_symbol = null;
  }
}
