/*
 * ButterKnife binder that fills DetailDescView's four label fields from a source view and sets
 * them back to null on unbind.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailDescView_ViewBinding implements Unbinder
{
    private DetailDescView target;

    @UiThread
    public DetailDescView_ViewBinding(DetailDescView target) {
        // Uses the view itself as the root for finding its children.
        this(target, target);
    }

    @UiThread
    public DetailDescView_ViewBinding(DetailDescView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not a TextView, so the layout must contain
        // all four labels.
        target.mBidDesLabel = Utils.findRequiredViewAsType(source, R.id.mBidDesLabel, "field 'mBidDesLabel'", TextView.class);
        target.mWatcher = Utils.findRequiredViewAsType(source, R.id.mWatcher, "field 'mWatcher'", TextView.class);
        target.mBidder = Utils.findRequiredViewAsType(source, R.id.mBidder, "field 'mBidder'", TextView.class);
        target.mLiker = Utils.findRequiredViewAsType(source, R.id.mLiker, "field 'mLiker'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailDescView target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBidDesLabel = null;
        target.mWatcher = null;
        target.mBidder = null;
        target.mLiker = null;
    }
}
