/*
 * Wires a FlashDetailListView's list view and all-records view from a source view, and routes
 * clicks on the all-records view to allRecordsAction. unbind clears both fields and the click
 * listener, and it may run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class FlashDetailListView_ViewBinding implements Unbinder {
  private FlashDetailListView target;

  private View allRecordsActionView;

  @UiThread
  public FlashDetailListView_ViewBinding(FlashDetailListView target) {
    this(target, target);
  }

  @UiThread
  public FlashDetailListView_ViewBinding(final FlashDetailListView target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    View view;
    // The view is also kept in this class so unbind can detach its click listener after the target
    // reference is cleared.
    target.mAllRecordsAction = view = Utils.findRequiredView(source, R.id.mAllRecordsAction, "field 'mAllRecordsAction' and method 'allRecordsAction'");
    allRecordsActionView = view;
    // A debouncing listener keeps rapid repeated taps from each calling allRecordsAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.allRecordsAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashDetailListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAllRecordsAction = null;

    // Detaching the listener drops its captured reference to the target.
    allRecordsActionView.setOnClickListener(null);
    allRecordsActionView = null;
  }
}
