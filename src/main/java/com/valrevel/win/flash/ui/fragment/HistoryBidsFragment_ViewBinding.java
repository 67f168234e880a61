/*
 * Looks up a HistoryBidsFragment's pull-to-refresh list, empty-state layout and go-home button
 * inside a source view. It assigns the first two to the fragment's fields and routes debounced
 * clicks on the button to gotoHomeAction. unbind reverses this by clearing both fields and the
 * click listener. It may run only once: a second call finds the target already nulled and throws.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class HistoryBidsFragment_ViewBinding implements Unbinder {
  private HistoryBidsFragment target;

  /**
   * Kept here so unbind can detach the click listener, because the fragment holds no field for
   * this button.
   */
  private View gotoHomeActionView;

  @UiThread
  public HistoryBidsFragment_ViewBinding(final HistoryBidsFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is absent or, for typed
    // lookups, the view has another class.
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    target.mEmptyLayout = Utils.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
    view = Utils.findRequiredView(source, R.id.mGotoHomeAction, "method 'gotoHomeAction'");
    gotoHomeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHomeAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBidsFragment target = this.target;
    // Nulling the target first makes any later unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mEmptyLayout = null;

    gotoHomeActionView.setOnClickListener(null);
    gotoHomeActionView = null;
  }
}
