/*
 * Maps the four views of a payment-channel row onto a PayTypeAdapter.ViewHolder and clears them on
 * unbind. Lookups are by id inside the row view. unbind nulls each field and the holder reference.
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

public class PayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.ViewHolder target;

  @UiThread
  public PayTypeAdapter$ViewHolder_ViewBinding(PayTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPayTypeImg = Utils.findRequiredViewAsType(source, R.id.mPayTypeImg, "field 'mPayTypeImg'", ImageView.class);
    target.mPayTypeLabel = Utils.findRequiredViewAsType(source, R.id.mPayTypeLabel, "field 'mPayTypeLabel'", TextView.class);
    // The check mark is an ImageView, not a RadioButton; the adapter switches its drawable to show
    // selection.
    target.mPayCheckRB = Utils.findRequiredViewAsType(source, R.id.mPayCheckRB, "field 'mPayCheckRB'", ImageView.class);
    target.mPayTypeAction = Utils.findRequiredView(source, R.id.mPayTypeAction, "field 'mPayTypeAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first unbind, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTypeImg = null;
    target.mPayTypeLabel = null;
    target.mPayCheckRB = null;
    target.mPayTypeAction = null;
  }
}
