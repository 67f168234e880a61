/*
 * Assigns AddressActivity's editor and read-only address views from their ids, and sets them back
 * to null on unbind. Given only the activity, the lookup starts at the window's decor view. A
 * missing id or a wrong view type makes findRequiredViewAsType throw during construction.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.ShowAddressView;
import com.valrevel.win.flash.widget.custom.UpdateAddressView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.mUpdateAddressView = Utils.findRequiredViewAsType(source, R.id.mUpdateAddressView, "field 'mUpdateAddressView'", UpdateAddressView.class);
    target.mShowAddressView = Utils.findRequiredViewAsType(source, R.id.mShowAddressView, "field 'mShowAddressView'", ShowAddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Calling unbind() twice throws. target is nulled first, so the binding drops its activity
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateAddressView = null;
    target.mShowAddressView = null;
  }
}
