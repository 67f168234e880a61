/*
 * Wires PayOrderActivity's layout to its fields and click handlers, and later undoes that wiring.
 * The constructor finds each view by id under the given root and assigns it to the activity's
 * field. For the four clickable views (address layout, add-address button, pay button, protocol
 * view) it also keeps a private reference and attaches a debounced listener that calls the
 * matching activity method. unbind may run only once, after the constructor; it nulls the activity
 * fields and detaches those four listeners so that neither side keeps the other reachable.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.AddressView;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProductBuyInfoView;
import com.valrevel.win.flash.widget.custom.ProductInfoView;
import com.valrevel.win.flash.widget.custom.ProtocolView;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity activity;

  /**
   * This and the next three private View fields hold the clickable views only so that unbind can
   * remove their listeners; the activity never sees them.
   */
  private View addressView;

  private View addAddressView;

  private View payView;

  private View protocolView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity activity) {
    // The search starts at the window's decor view, so the activity's layout must already be set
    // when this runs, or the required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id is
    // absent, so a layout missing any of these ids fails here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout' and method 'addressAction'");
    activity.mAddressLayout = view;
    addressView = view;
    // A second tap that lands before the listener re-enables itself on the main thread is ignored,
    // so a quick double tap calls addressAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.addressAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddAddressAction, "field 'mAddAddressAction' and method 'addAddressAction'");
    // castView checks that the found view is a Button and throws with the field name if the layout
    // uses another type.
    activity.mAddAddressAction = Utils.castView(view, R.id.mAddAddressAction, "field 'mAddAddressAction'", Button.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.addAddressAction();
      }
    });
    activity.mPayTypeView = Utils.findRequiredViewAsType(source, R.id.mPayTypeView, "field 'mPayTypeView'", PayTypeView.class);
    view = Utils.findRequiredView(source, R.id.mPayAction, "field 'mPayAction' and method 'payAction'");
    activity.mPayAction = Utils.castView(view, R.id.mPayAction, "field 'mPayAction'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.payAction();
      }
    });
    activity.mProductInfoView = Utils.findRequiredViewAsType(source, R.id.mProductInfoView, "field 'mProductInfoView'", ProductInfoView.class);
    activity.mProductBuyInfoView = Utils.findRequiredViewAsType(source, R.id.mProductBuyInfoView, "field 'mProductBuyInfoView'", ProductBuyInfoView.class);
    activity.mPayLabel = Utils.findRequiredViewAsType(source, R.id.mPayLabel, "field 'mPayLabel'", TextView.class);
    activity.mRemarkValue = Utils.findRequiredViewAsType(source, R.id.mRemarkValue, "field 'mRemarkValue'", EditText.class);
    activity.mAddressView = Utils.findRequiredViewAsType(source, R.id.mAddressView, "field 'mAddressView'", AddressView.class);
    activity.mAddressLayoutenvelop = Utils.findRequiredView(source, R.id.mAddressLayoutenvelop, "field 'mAddressLayoutenvelop'");
    activity.mLoadingAddressView = Utils.findRequiredView(source, R.id.mLoadingAddressView, "field 'mLoadingAddressView'");
    activity.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    view = Utils.findRequiredView(source, R.id.mProtocolView, "field 'mProtocolView' and method 'protocolAction'");
    activity.mProtocolView = Utils.castView(view, R.id.mProtocolView, "field 'mProtocolView'", ProtocolView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.protocolAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity activity = this.activity;
    // A second unbind, or any call after the bindings were cleared, fails fast here instead of
    // working on fields that are already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mAddressView = null;
    activity.mAddAddressAction = null;
    activity.mPayTypeView = null;
    activity.mPayAction = null;
    activity.mProductInfoView = null;
    activity.mProductBuyInfoView = null;
    activity.mPayLabel = null;
    activity.mRemarkValue = null;
    activity.mAddressLayout = null;
    activity.mAddressLayoutenvelop = null;
    activity.mLoadingAddressView = null;
    activity.mProtocolView = null;
    activity.mRightAction = null;

    // Each listener is removed before its view reference is dropped; this releases the anonymous
    // listeners, which capture the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    payView.setOnClickListener(null);
    payView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
