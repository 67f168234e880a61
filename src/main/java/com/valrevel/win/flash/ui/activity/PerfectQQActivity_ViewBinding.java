/*
 * Binds PerfectQQActivity's three view fields with ButterKnife and sends clicks on the save button
 * to saveQQAction. unbind clears those fields and the listener, and throws if called twice.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.BindingMobileView;
import com.valrevel.win.flash.widget.custom.RowEditView;

public class PerfectQQActivity_ViewBinding implements Unbinder {
  private PerfectQQActivity target;

  private View saveQQActionView;

  @UiThread
  public PerfectQQActivity_ViewBinding(PerfectQQActivity target) {
    // The decor view as root lets the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectQQActivity_ViewBinding(final PerfectQQActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong class.
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", RowEditView.class);
    target.mQQView = Utils.findRequiredViewAsType(source, R.id.mQQView, "field 'mQQView'", RowEditView.class);
    target.mBindingMobileView = Utils.findRequiredViewAsType(source, R.id.mBindingMobileView, "field 'mBindingMobileView'", BindingMobileView.class);
    // The save button gets no field in the activity; only the view reference kept here is needed,
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mSaveQQAction, "method 'saveQQAction'");
    saveQQActionView = view;
    // Clicks that arrive in quick succession are dropped, so a double tap cannot start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveQQAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectQQActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiverView = null;
    target.mQQView = null;
    target.mBindingMobileView = null;

    saveQQActionView.setOnClickListener(null);
    saveQQActionView = null;
  }
}
