/*
 * Wires StripePaymentActivity's card_multiline_widget view into its mCardMultilineWidget field and
 * clears that field again on unbind. The lookup is required, so a missing or mistyped view throws
 * during construction.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.stripe.android.view.CardMultilineWidget;

public class StripePaymentActivity_ViewBinding implements Unbinder {
  private StripePaymentActivity target;

  @UiThread
  public StripePaymentActivity_ViewBinding(StripePaymentActivity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StripePaymentActivity_ViewBinding(StripePaymentActivity target, View source) {
    this.target = target;

    target.mCardMultilineWidget = Utils.findRequiredViewAsType(source, R.id.card_multiline_widget, "field 'mCardMultilineWidget'", CardMultilineWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StripePaymentActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardMultilineWidget = null;
  }
}
