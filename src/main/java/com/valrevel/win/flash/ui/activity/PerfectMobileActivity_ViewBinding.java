/*
 * Wires PerfectMobileActivity's fields to the views in its layout with ButterKnife, and routes
 * clicks on the save button to saveAction. unbind reverses each step: it clears the fields and the
 * click listener so the activity's views are no longer held.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.BindingMobileView;
import com.valrevel.win.flash.widget.custom.RowEditView;

public class PerfectMobileActivity_ViewBinding implements Unbinder {
  private PerfectMobileActivity target;

  private View saveActionView;

  @UiThread
  public PerfectMobileActivity_ViewBinding(PerfectMobileActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectMobileActivity_ViewBinding(final PerfectMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", RowEditView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", RowEditView.class);
    target.mBindingMobileView = Utils.findRequiredViewAsType(source, R.id.mBindingMobileView, "field 'mBindingMobileView'", BindingMobileView.class);
    view = Utils.findRequiredView(source, R.id.mSaveAction, "field 'mSaveAction' and method 'saveAction'");
    target.mSaveAction = Utils.castView(view, R.id.mSaveAction, "field 'mSaveAction'", Button.class);
    saveActionView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two saves.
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
    PerfectMobileActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiverView = null;
    target.mMobileView = null;
    target.mBindingMobileView = null;
    target.mSaveAction = null;

    // Removing the listener stops a late click from reaching an activity whose fields are already
    // null.
    saveActionView.setOnClickListener(null);
    saveActionView = null;
  }
}
