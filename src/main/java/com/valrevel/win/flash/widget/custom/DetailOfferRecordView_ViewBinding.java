/*
 * ButterKnife binder that fills DetailOfferRecordView's five fields from a source view and sends
 * taps on mAllRecordsAction to allRecordsAction. unbind nulls those fields and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailOfferRecordView_ViewBinding implements Unbinder {
    private DetailOfferRecordView target;

    @UiThread
    public DetailOfferRecordView_ViewBinding(DetailOfferRecordView target) {
        // The view itself is the root for finding its children.
        this(target, target);
    }

    @UiThread
    public DetailOfferRecordView_ViewBinding(final DetailOfferRecordView target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
        // Looked up once for both the field and the click method, and the listener is then set on
        // that field directly.
        target.mAllRecordsAction = Utils.findRequiredView(source, R.id.mAllRecordsAction, "field 'mAllRecordsAction' and method 'allRecordsAction'");
        // Debounced, so quick repeated taps do not fire the listener twice.
        target.mAllRecordsAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.allRecordsAction();
            }
        });
        target.mTotalNumLabel = Utils.findRequiredViewAsType(source, R.id.mTotalNumLabel, "field 'mTotalNumLabel'", TextView.class);
        target.mEmptyLabel = Utils.findRequiredView(source, R.id.mEmptyLabel, "field 'mEmptyLabel'");
        target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailOfferRecordView target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mAllRecordsAction = null;
        target.mTotalNumLabel = null;
        target.mEmptyLabel = null;
        target.mArrowImg = null;
    }
}
