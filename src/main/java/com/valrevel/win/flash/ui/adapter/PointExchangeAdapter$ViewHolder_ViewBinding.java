/*
 * Binds the three view fields of a PointExchangeAdapter row holder to views found by resource id,
 * and clears them again on unbind. The constructor keeps the holder so that unbind can null its
 * fields. A second unbind throws because the target is already null by then.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class PointExchangeAdapter$ViewHolder_ViewBinding implements Unbinder {

    private PointExchangeAdapter.ViewHolder target;

    @UiThread
    public PointExchangeAdapter$ViewHolder_ViewBinding(PointExchangeAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type; the quoted field name goes into that error message.
        target.mExchangeTypeLabel = Utils
                .findRequiredViewAsType(source, R.id.mExchangeTypeLabel, "field 'mExchangeTypeLabel'",
                        TextView.class);
        target.mCoinLabel = Utils
                .findRequiredViewAsType(source, R.id.mCoinLabel, "field 'mCoinLabel'", TextView.class);
        target.mExchangeAction = Utils
                .findRequiredViewAsType(source, R.id.mExchangeAction, "field 'mExchangeAction'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local and nulls the field before clearing, so any later unbind
        // call reaches the exception.
        PointExchangeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExchangeTypeLabel = null;
        target.mCoinLabel = null;
        target.mExchangeAction = null;
    }
}
