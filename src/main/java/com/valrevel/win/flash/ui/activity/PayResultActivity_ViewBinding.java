/*
 * Binds PayResultActivity's state image, label, three buttons and service view from the given
 * root. Debounced clicks on each button go to bidContinueAction, receiveNowAction or repayAction.
 * The three button views are also kept privately so that unbind, which may run only once, can null
 * the activity's fields and then detach their listeners.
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
import com.valrevel.win.flash.widget.custom.ServiceView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity activity;

  private View bidContinueView;

  private View receiveNowView;

  private View repayView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity activity) {
    // Searching from the decor view requires the activity's layout to be set already.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view has
    // the wrong type.
    activity.mStateImg = Utils.findRequiredViewAsType(source, R.id.mStateImg, "field 'mStateImg'", ImageView.class);
    activity.mStateLabel = Utils.findRequiredViewAsType(source, R.id.mStateLabel, "field 'mStateLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBidContinueAction, "field 'mBidContinueAction' and method 'bidContinueAction'");
    activity.mBidContinueAction = Utils.castView(view, R.id.mBidContinueAction, "field 'mBidContinueAction'", Button.class);
    bidContinueView = view;
    // Debounced: a tap that arrives before the listener re-enables itself is dropped, so a double
    // tap cannot start MainActivity twice through goToMain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.bidContinueAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mReceiveNowAction, "field 'mReceiveNowAction' and method 'receiveNowAction'");
    activity.mReceiveNowAction = Utils.castView(view, R.id.mReceiveNowAction, "field 'mReceiveNowAction'", Button.class);
    receiveNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.receiveNowAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRepayAction, "field 'mRepayAction' and method 'repayAction'");
    activity.mRepayAction = Utils.castView(view, R.id.mRepayAction, "field 'mRepayAction'", Button.class);
    repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.repayAction();
      }
    });
    // mServiceView gets no click binding here; the activity sets its listener in initView.
    activity.mServiceView = Utils.findRequiredViewAsType(source, R.id.mServiceView, "field 'mServiceView'", ServiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity activity = this.activity;
    // Because activity is cleared first, any second unbind throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mStateImg = null;
    activity.mStateLabel = null;
    activity.mBidContinueAction = null;
    activity.mReceiveNowAction = null;
    activity.mRepayAction = null;
    activity.mServiceView = null;

    // Detaching the listeners releases the anonymous listeners' hold on the activity.
    bidContinueView.setOnClickListener(null);
    bidContinueView = null;
    receiveNowView.setOnClickListener(null);
    receiveNowView = null;
    repayView.setOnClickListener(null);
    repayView = null;
  }
}
