/*
 * Connects a RechargeFragment to its layout: nine views are stored in the fragment's fields, and
 * two views get debounced click handlers that call rechargeAction and protocolAction. The
 * clickable views are also kept on this binding, because unbind nulls the fragment's fields first
 * and then needs these references to remove the listeners. Every lookup is required, so a missing
 * or mistyped view throws during construction, and unbind may run only once.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;
import com.valrevel.win.flash.widget.custom.RiseNumberTextView;
import com.valrevel.win.flash.widget.custom.SelectAmountHorizontalScrollView;
import com.valrevel.win.flash.widget.custom.ServiceView;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.mScrollLayout, "field 'mScrollLayout'", ScrollView.class);
    target.mSelectAmountHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mSelectAmountHorizontalScrollView, "field 'mSelectAmountHorizontalScrollView'", SelectAmountHorizontalScrollView.class);
    target.mPayTypeView = Utils.findRequiredViewAsType(source, R.id.mPayTypeView, "field 'mPayTypeView'", PayTypeView.class);
    target.mServiceView = Utils.findRequiredViewAsType(source, R.id.mServiceView, "field 'mServiceView'", ServiceView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", RiseNumberTextView.class);
    target.real_pay_number = Utils.findRequiredViewAsType(source, R.id.real_pay_number, "field 'real_pay_number'", TextView.class);
    // Bound as plain View with no type check, so any view type with these ids satisfies the
    // lookup.
    target.mRightAction = Utils.findRequiredView(source, R.id.mRightAction, "field 'mRightAction'");
    target.direct_top_up_tips = Utils.findRequiredView(source, R.id.direct_top_up_tips, "field 'direct_top_up_tips'");
    // mRechargeButton has no field on target. Its view is kept here only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.mRechargeButton, "method 'rechargeAction'");
    rechargeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rechargeAction();
      }
    });
    // Found once and used both for the field and for the click handler; the cast fails if the
    // layout's view is not a ProtocolView.
    view = Utils.findRequiredView(source, R.id.mProtocolView, "field 'mProtocolView' and method 'protocolAction'");
    target.mProtocolView = Utils.castView(view, R.id.mProtocolView, "field 'mProtocolView'", ProtocolView.class);
    protocolActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocolAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeFragment target = this.target;
    // Throws on a second call, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollLayout = null;
    target.mSelectAmountHorizontalScrollView = null;
    target.mPayTypeView = null;
    target.mProtocolView = null;
    target.mServiceView = null;
    target.tv_balance = null;
    target.real_pay_number = null;
    target.mRightAction = null;
    target.direct_top_up_tips = null;

    // Runs after the field clears and uses the kept views; the button has no field on the fragment
    // to read back.
    rechargeActionView.setOnClickListener(null);
    rechargeActionView = null;
    protocolActionView.setOnClickListener(null);
    protocolActionView = null;
  }

  private View rechargeActionView;

  private View protocolActionView;
}
