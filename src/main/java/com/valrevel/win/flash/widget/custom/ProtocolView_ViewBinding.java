/*
 * Binds ProtocolView's checkbox field and routes clicks on the agreement link to protocolAction,
 * then clears both on unbind. The link view is kept so its listener can be removed later, and a
 * second unbind throws.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ProtocolView_ViewBinding implements Unbinder {
  private ProtocolView target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View protocolActionView;

  @UiThread
  public ProtocolView_ViewBinding(ProtocolView target) {
    this(target, target);
  }

  @UiThread
  public ProtocolView_ViewBinding(final ProtocolView target, View source) {
    this.target = target;

    View view;
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", AppCompatCheckBox.class);
    // The quoted method name appears in the error if the link id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mProtocolAction, "method 'protocolAction'");
    protocolActionView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so the agreement screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocolAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolView target = this.target;
    // Checking for null and then clearing the target makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;

    // Removing the listener drops the anonymous class's reference to the target held by the link
    // view.
    protocolActionView.setOnClickListener(null);
    protocolActionView = null;
  }
}
