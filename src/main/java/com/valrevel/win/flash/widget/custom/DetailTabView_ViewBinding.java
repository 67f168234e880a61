/*
 * Binds a DetailTabView: looks up its three tab areas, stores them on the target, and attaches
 * debounced click listeners that call onFirstChecked, onSecondChecked and onThirdChecked. It then
 * fills the three label and three image fields with type checks. unbind clears every target field,
 * then removes the listeners through the action views kept here, and throws if it is called twice.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DetailTabView_ViewBinding implements Unbinder {
    private DetailTabView target;

    /**
     * Stored apart from the target's fields because unbind nulls those fields before it detaches
     * the listeners.
     */
    private View firstActionView;
    private View secondActionView;
    private View thirdActionView;

    @UiThread
    public DetailTabView_ViewBinding(DetailTabView target) {
        // With the target as source, the lookups search the tab view's own inflated children.
        this(target, target);
    }

    @UiThread
    public DetailTabView_ViewBinding(final DetailTabView target, View source) {
        this.target = target;

        // A missing id throws an exception naming both the field and its click method.
        View view = Utils.findRequiredView(source, R.id.mFirstAction,
                "field 'mFirstAction' and method 'onFirstChecked'");
        target.mFirstAction = view;
        firstActionView = view;
        // Rapid repeat clicks are filtered out by DebouncingOnClickListener before they reach the
        // target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFirstChecked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSecondAction,
                "field 'mSecondAction' and method 'onSecondChecked'");
        target.mSecondAction = view;
        secondActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This goes through onSecondChecked, which in DetailTabView also calls
                // performClick on the whole view.
                target.onSecondChecked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mThirdAction,
                "field 'mThirdAction' and method 'onThirdChecked'");
        target.mThirdAction = view;
        thirdActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onThirdChecked();
            }
        });
        // Typed lookups throw if the id is absent or the view is not a TextView or ImageView as
        // required.
        target.mFirstTabLabel = Utils.findRequiredViewAsType(source, R.id.mFirstTabLabel,
                "field 'mFirstTabLabel'", TextView.class);
        target.mSecondTabLabel = Utils.findRequiredViewAsType(source, R.id.mSecondTabLabel,
                "field 'mSecondTabLabel'", TextView.class);
        target.mThirdTabLabel = Utils.findRequiredViewAsType(source, R.id.mThirdTabLabel,
                "field 'mThirdTabLabel'", TextView.class);
        target.mFirstTabImg = Utils.findRequiredViewAsType(source, R.id.mFirstTabImg,
                "field 'mFirstTabImg'", ImageView.class);
        target.mSecondTabImg = Utils.findRequiredViewAsType(source, R.id.mSecondTabImg,
                "field 'mSecondTabImg'", ImageView.class);
        target.mThirdTabImg = Utils.findRequiredViewAsType(source, R.id.mThirdTabImg,
                "field 'mThirdTabImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailTabView target = this.target;
        // The cleared target reference marks the binding as spent; calling unbind again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFirstAction = null;
        target.mSecondAction = null;
        target.mThirdAction = null;

        target.mFirstTabLabel = null;
        target.mSecondTabLabel = null;
        target.mThirdTabLabel = null;

        target.mFirstTabImg = null;
        target.mSecondTabImg = null;
        target.mThirdTabImg = null;

        // Removing the listeners releases the anonymous handlers, which captured the target.
        firstActionView.setOnClickListener(null);
        firstActionView = null;
        secondActionView.setOnClickListener(null);
        secondActionView = null;
        thirdActionView.setOnClickListener(null);
        thirdActionView = null;
    }
}
