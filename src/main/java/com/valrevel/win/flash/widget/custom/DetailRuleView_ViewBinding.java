/*
 * Wires the six labels of a DetailRuleView to views found by id in a source view, and nulls them
 * again on unbind. DetailRuleView creates this binding through ButterKnife.bind in its
 * constructor, so the fields are filled before update can run.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailRuleView_ViewBinding implements Unbinder {
    private DetailRuleView target;

    @UiThread
    public DetailRuleView_ViewBinding(DetailRuleView target) {
        // The one-argument form treats the target as the source and searches its own hierarchy.
        this(target, target);
    }

    @UiThread
    public DetailRuleView_ViewBinding(DetailRuleView target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, throws an exception naming the field and
        // leaves later fields unset.
        target.mInitPriceLabel = Utils.findRequiredViewAsType(source, R.id.mInitPriceLabel, "field 'mInitPriceLabel'", TextView.class);
        target.mPriceAddLenLabel = Utils.findRequiredViewAsType(source, R.id.mPriceAddLenLabel, "field 'mPriceAddLenLabel'", TextView.class);
        target.mBidStepLabel = Utils.findRequiredViewAsType(source, R.id.mBidStepLabel, "field 'mBidStepLabel'", TextView.class);
        target.mCountDownLenLabel = Utils.findRequiredViewAsType(source, R.id.mCountDownLenLabel, "field 'mCountDownLenLabel'", TextView.class);
        target.mBuyByDiffLabel = Utils.findRequiredViewAsType(source, R.id.mBuyByDiffLabel, "field 'mBuyByDiffLabel'", TextView.class);
        target.mBidRebateLabel = Utils.findRequiredViewAsType(source, R.id.mBidRebateLabel, "field 'mBidRebateLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailRuleView target = this.target;
        // Clearing the target reference first marks the binding as spent; a repeated unbind throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInitPriceLabel = null;
        target.mPriceAddLenLabel = null;
        target.mBidStepLabel = null;
        target.mCountDownLenLabel = null;
        target.mBuyByDiffLabel = null;
        target.mBidRebateLabel = null;
    }
}
