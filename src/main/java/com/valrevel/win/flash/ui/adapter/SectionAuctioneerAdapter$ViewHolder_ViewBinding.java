/*
 * Binds the single HomeAuctioneerView of a SectionAuctioneerAdapter holder by id and nulls it on
 * unbind. The holder is stored by the constructor. Unbinding twice throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HomeAuctioneerView;

public class SectionAuctioneerAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SectionAuctioneerAdapter.ViewHolder target;

    @UiThread
    public SectionAuctioneerAdapter$ViewHolder_ViewBinding(SectionAuctioneerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id or the view is not a HomeAuctioneerView.
        target.mHomeAuctioneerView = Utils
                .findRequiredViewAsType(source, R.id.mHomeAuctioneerView, "field 'mHomeAuctioneerView'",
                        HomeAuctioneerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the stored target first makes any repeated unbind fail fast.
        SectionAuctioneerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeAuctioneerView = null;
    }
}
