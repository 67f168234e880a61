/*
 * Connects BiddingRechargeActivity's annotated fields and click handlers to views under a given
 * root, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root; the two-argument one looks up each required view, assigns the eight fields and
 * attaches debouncing listeners that call submitOrderAction, arrowAction and protocolAction. The
 * three clickable views are kept so unbind can remove their listeners after clearing every field.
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
import com.valrevel.win.flash.widget.custom.ExpandableView;
import com.valrevel.win.flash.widget.custom.PayTypeView;
import com.valrevel.win.flash.widget.custom.ProtocolView;

public class BiddingRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private BiddingRechargeActivity target;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    private View payActionView;
    private View arrowActionView;
    private View protocolActionView;

    @UiThread
    public BiddingRechargeActivity_ViewBinding(BiddingRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiddingRechargeActivity_ViewBinding(final BiddingRechargeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here, and the quoted text names the field
        // in that error.
        target.mSumMoneyLabel = Utils.findRequiredViewAsType(source, R.id.mSumMoneyLabel, "field 'mSumMoneyLabel'", TextView.class);
        target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
        target.mCostMoneyLabel = Utils.findRequiredViewAsType(source, R.id.mCostMoneyLabel, "field 'mCostMoneyLabel'", TextView.class);
        target.mPayTypeView = Utils.findRequiredViewAsType(source, R.id.mPayTypeView, "field 'mPayTypeView'", PayTypeView.class);
        // mPayAction is both a field and a click target, so it is found once with a description
        // naming both uses and then cast to Button.
        view = Utils.findRequiredView(source, R.id.mPayAction, "field 'mPayAction' and method 'submitOrderAction'");
        target.mPayAction = Utils.castView(view, R.id.mPayAction, "field 'mPayAction'", Button.class);
        payActionView = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so one
        // tap sends one submitOrderAction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitOrderAction();
            }
        });
        target.mExpandableView = Utils.findRequiredViewAsType(source, R.id.mExpandableView, "field 'mExpandableView'", ExpandableView.class);
        target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
        target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.mProtocolView, "field 'mProtocolView'", ProtocolView.class);
        // mArrowAction and mProtocolAction have no field; only their click listeners are bound.
        view = Utils.findRequiredView(source, R.id.mArrowAction, "method 'arrowAction'");
        arrowActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.arrowAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.mProtocolAction, "method 'protocolAction'");
        protocolActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.protocolAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BiddingRechargeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSumMoneyLabel = null;
        target.mTitleLabel = null;
        target.mCostMoneyLabel = null;
        target.mPayTypeView = null;
        target.mPayAction = null;
        target.mExpandableView = null;
        target.mArrowImg = null;
        target.mProtocolView = null;

        // Removing the listeners drops the references they hold to the activity.
        payActionView.setOnClickListener(null);
        payActionView = null;
        arrowActionView.setOnClickListener(null);
        arrowActionView = null;
        protocolActionView.setOnClickListener(null);
        protocolActionView = null;
    }
}
