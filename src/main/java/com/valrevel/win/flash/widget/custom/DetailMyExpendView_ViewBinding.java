/*
 * ButterKnife binder for DetailMyExpendView. It finds eight fields in the source view and attaches
 * debounced click listeners that call onFoldSwitchClick, onFoldLayoutClick and onHelpViewClick.
 * The three clickable views are kept in fields so unbind can remove their listeners. unbind also
 * nulls the target's fields and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailMyExpendView_ViewBinding implements Unbinder
{
    private DetailMyExpendView target;

    /**
     * Kept so unbind can remove the listeners; mFoldLayout and mReturnedBidsView have no field on
     * the target.
     */
    private View mFoldSwitchView;
    private View mFoldLayoutView;
    private View mReturnedBidsView;

    @UiThread
    public DetailMyExpendView_ViewBinding(DetailMyExpendView target) {
        this(target, target);
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public DetailMyExpendView_ViewBinding(final DetailMyExpendView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has the wrong type, so
        // construction fails at once rather than on later use.
        target.mFoldView = Utils.findRequiredViewAsType(source, R.id.mFoldView, "field 'mFoldView'", LinearLayout.class);
        target.mBidDescLabel = Utils.findRequiredViewAsType(source, R.id.mBidDescLabel, "field 'mBidDescLabel'", TextView.class);
        target.mHaveSpendLabel = Utils.findRequiredViewAsType(source, R.id.mHaveSpendLabel, "field 'mHaveSpendLabel'", TextView.class);
        target.mTotalExpendLabel = Utils.findRequiredViewAsType(source, R.id.mTotalExpendLabel, "field 'mTotalExpendLabel'", TextView.class);
        target.mAutoReturnBidsLabel = Utils.findRequiredViewAsType(source, R.id.mAutoReturnBidsLabel, "field 'mAutoReturnBidsLabel'", TextView.class);
        target.mAutoReturnBidsLayout = Utils.findRequiredView(source, R.id.mAutoReturnBidsLayout, "field 'mAutoReturnBidsLayout'");
        // One lookup serves both the field and the click method, so the error message names both.
        View view = Utils.findRequiredView(source, R.id.mFoldSwitch, "field 'mFoldSwitch' and method 'onFoldSwitchClick'");
        target.mFoldSwitch = view;
        mFoldSwitchView = view;
        // DebouncingOnClickListener ignores a new click until the main thread enables clicks
        // again, so a fast double tap cannot toggle the fold twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFoldSwitchClick();
            }
        });
        target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
        // Only a click target here: the view is not stored on the target.
        view = Utils.findRequiredView(source, R.id.mFoldLayout, "method 'onFoldLayoutClick'");
        mFoldLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFoldLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mReturnedBidsView, "method 'onHelpViewClick'");
        mReturnedBidsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailMyExpendView target = this.target;
        // A second call stops here, before the listener fields below, already null, are used.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFoldView = null;
        target.mBidDescLabel = null;
        target.mHaveSpendLabel = null;
        target.mTotalExpendLabel = null;
        target.mAutoReturnBidsLabel = null;
        target.mAutoReturnBidsLayout = null;
        target.mFoldSwitch = null;
        target.mArrowImg = null;

        // Clearing the listeners drops the anonymous classes that hold the target.
        mFoldSwitchView.setOnClickListener(null);
        mFoldSwitchView = null;
        mFoldLayoutView.setOnClickListener(null);
        mFoldLayoutView = null;
        mReturnedBidsView.setOnClickListener(null);
        mReturnedBidsView = null;
    }
}
