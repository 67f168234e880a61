/*
 * Connects PerfectAlipayActivity's two RowEditView rows, the BindingMobileView and the description
 * label to their ids, and routes clicks on the save view to saveAction. Lookups fail when a
 * required view is missing or has another type. unbind clears the fields and the click listener,
 * and a second call throws.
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
import com.valrevel.win.flash.widget.custom.BindingMobileView;
import com.valrevel.win.flash.widget.custom.RowEditView;

public class PerfectAlipayActivity_ViewBinding implements Unbinder {
  private PerfectAlipayActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View saveActionView;

  @UiThread
  public PerfectAlipayActivity_ViewBinding(PerfectAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectAlipayActivity_ViewBinding(final PerfectAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", RowEditView.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.mAccountView, "field 'mAccountView'", RowEditView.class);
    target.mBindingMobileView = Utils.findRequiredViewAsType(source, R.id.mBindingMobileView, "field 'mBindingMobileView'", BindingMobileView.class);
    target.mAlipayDesLabel = Utils.findRequiredViewAsType(source, R.id.mAlipayDesLabel, "field 'mAlipayDesLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSaveAlipayAction, "method 'saveAction'");
    saveActionView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not call saveAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectAlipayActivity target = this.target;
    // target was nulled by the first unbind, so a repeated call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiverView = null;
    target.mAccountView = null;
    target.mBindingMobileView = null;
    target.mAlipayDesLabel = null;

    // Removing the listener stops later taps from reaching the activity after unbind.
    saveActionView.setOnClickListener(null);
    saveActionView = null;
  }
}
