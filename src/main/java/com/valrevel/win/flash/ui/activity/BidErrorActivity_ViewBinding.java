/*
 * Butter Knife binding for BidErrorActivity. It finds the label by id in the source view and
 * routes clicks on the check-balance view to checkBalance through a debouncing listener. unbind
 * nulls the label, removes the listener and clears the target, and throws IllegalStateException on
 * a second call.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class BidErrorActivity_ViewBinding implements Unbinder {
  private BidErrorActivity target;

  /**
   * Held so unbind can detach the click listener it set.
   */
  private View checkBalanceView;

  @UiThread
  public BidErrorActivity_ViewBinding(BidErrorActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidErrorActivity_ViewBinding(final BidErrorActivity target, View source) {
    this.target = target;

    View view;
    target.mBackLabel = Utils.findRequiredViewAsType(source, R.id.mBackLabel, "field 'mBackLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCheckBalanceAction, "method 'checkBalance'");
    checkBalanceView = view;
    // The debouncing listener ignores a repeat tap that arrives before clicks are re-enabled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkBalance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BidErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackLabel = null;

    checkBalanceView.setOnClickListener(null);
    checkBalanceView = null;
  }
}
