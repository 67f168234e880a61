/*
 * Binds the three TextView fields of CoinsIntegralDetailAdapter's ViewHolder from an inflated row
 * view and clears them again. The constructor fills the fields, and unbind may then run only once.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class CoinsIntegralDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinsIntegralDetailAdapter.ViewHolder target;

  @UiThread
  public CoinsIntegralDetailAdapter$ViewHolder_ViewBinding(CoinsIntegralDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the view tree and to be a TextView; otherwise Utils
    // throws with the quoted field name in its message.
    target.mDescLabel = Utils.findRequiredViewAsType(source, R.id.mDescLabel, "field 'mDescLabel'", TextView.class);
    target.mCreateTimeLabel = Utils.findRequiredViewAsType(source, R.id.mCreateTimeLabel, "field 'mCreateTimeLabel'", TextView.class);
    target.mAmountLabel = Utils.findRequiredViewAsType(source, R.id.mAmountLabel, "field 'mAmountLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinsIntegralDetailAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescLabel = null;
    target.mCreateTimeLabel = null;
    target.mAmountLabel = null;
  }
}
