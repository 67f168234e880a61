/*
 * Binds the confirm screen's views by id and wires three debouncing click listeners: the address
 * view to addressAction, the add-address button to addAddressAction and the submit view to
 * submitAction. The address view and the add-address button are both fields and click targets, so
 * one lookup serves both and is then cast to the field's type. The submit view gets a listener but
 * no activity field. unbind nulls the fields, detaches every listener and throws if called twice.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * The three click views are kept so unbind can clear their listeners; for the submit view this
   * is the only reference.
   */
  private View addressActionView;

  private View addAddressActionView;

  private View submitActionView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mAddressView, "field 'mAddressView' and method 'addressAction'");
    // castView checks that the found view has the field's type and names the field in its error if
    // not.
    target.mAddressView = Utils.castView(view, R.id.mAddressView, "field 'mAddressView'", AddressView.class);
    addressActionView = view;
    // The debouncing listener keeps a fast double tap from running the handler twice, which
    // matters for submitAction because it sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddAddressAction, "field 'mAddAddressAction' and method 'addAddressAction'");
    target.mAddAddressAction = Utils.castView(view, R.id.mAddAddressAction, "field 'mAddAddressAction'", Button.class);
    addAddressActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddressAction();
      }
    });
    target.mProductInfoView = Utils.findRequiredViewAsType(source, R.id.mProductInfoView, "field 'mProductInfoView'", ProductInfoView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mProductsPriceLabel = Utils.findRequiredViewAsType(source, R.id.mProductsPriceLabel, "field 'mProductsPriceLabel'", TextView.class);
    target.mPayNumLabel = Utils.findRequiredViewAsType(source, R.id.mPayNumLabel, "field 'mPayNumLabel'", TextView.class);
    target.mDiscountLabel = Utils.findRequiredViewAsType(source, R.id.mDiscountLabel, "field 'mDiscountLabel'", TextView.class);
    target.mDiscountLayout = Utils.findRequiredView(source, R.id.mDiscountLayout, "field 'mDiscountLayout'");
    // Only a method is bound to this id, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.mSubmitAction, "method 'submitAction'");
    submitActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is cleared just after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressView = null;
    target.mAddAddressAction = null;
    target.mProductInfoView = null;
    target.mProductImg = null;
    target.mProductsPriceLabel = null;
    target.mPayNumLabel = null;
    target.mDiscountLabel = null;
    target.mDiscountLayout = null;

    // Each listener is removed before its reference is dropped, since the reference is the only
    // way to reach that view here.
    addressActionView.setOnClickListener(null);
    addressActionView = null;
    addAddressActionView.setOnClickListener(null);
    addAddressActionView = null;
    submitActionView.setOnClickListener(null);
    submitActionView = null;
  }
}
