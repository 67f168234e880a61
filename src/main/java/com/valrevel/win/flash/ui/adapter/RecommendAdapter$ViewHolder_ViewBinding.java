/*
 * Binds the two RecommendFlashView slots of a RecommendAdapter row holder by resource id and nulls
 * them on unbind. The constructor stores the holder. A repeated unbind throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.RecommendFlashView;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RecommendAdapter.ViewHolder target;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
        this.target = target;

        // If either id is absent or has another view type, binding fails with an exception that
        // names the field.
        target.mFirstView = Utils
                .findRequiredViewAsType(source, R.id.mFirstView, "field 'mFirstView'",
                        RecommendFlashView.class);
        target.mSecondView = Utils
                .findRequiredViewAsType(source, R.id.mSecondView, "field 'mSecondView'",
                        RecommendFlashView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared first, so a second unbind finds null and throws instead of clearing
        // again.
        RecommendAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstView = null;
        target.mSecondView = null;
    }
}
