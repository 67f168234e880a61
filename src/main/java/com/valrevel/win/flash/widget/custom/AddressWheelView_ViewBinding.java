/*
 * Butter Knife binder for AddressWheelView, reached when the view calls ButterKnife.bind(this).
 * Its constructor looks up each annotated field's view by id under `source` and assigns it,
 * failing with an exception that names the field when an id is missing or of the wrong type.
 * unbind nulls those fields and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.wheelwidget.WheelView;

public class AddressWheelView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind; null marks the bindings as cleared.
   */
  private AddressWheelView target;

  @UiThread
  public AddressWheelView_ViewBinding(AddressWheelView target) {
    // Uses the target as its own search root, because AddressWheelView inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public AddressWheelView_ViewBinding(AddressWheelView target, View source) {
    this.target = target;

    target.mChooseAddressLabel = Utils.findRequiredViewAsType(source, R.id.mChooseAddressLabel, "field 'mChooseAddressLabel'", TextView.class);
    target.mConfirmAction = Utils.findRequiredViewAsType(source, R.id.mConfirmAction, "field 'mConfirmAction'", Button.class);
    // The layout containers are bound as plain View, so no type check is made for them.
    target.mRegionWheelLayout = Utils.findRequiredView(source, R.id.mRegionWheelLayout, "field 'mRegionWheelLayout'");
    target.mStreetWheelLayout = Utils.findRequiredView(source, R.id.mStreetWheelLayout, "field 'mStreetWheelLayout'");
    target.mProvinceWheelView = Utils.findRequiredViewAsType(source, R.id.mProvinceWheelView, "field 'mProvinceWheelView'", WheelView.class);
    target.mCityWheelView = Utils.findRequiredViewAsType(source, R.id.mCityWheelView, "field 'mCityWheelView'", WheelView.class);
    target.mDistrictWheelView = Utils.findRequiredViewAsType(source, R.id.mDistrictWheelView, "field 'mDistrictWheelView'", WheelView.class);
    target.mStreetWheelView = Utils.findRequiredViewAsType(source, R.id.mStreetWheelView, "field 'mStreetWheelView'", WheelView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.mProgressView, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressWheelView target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseAddressLabel = null;
    target.mConfirmAction = null;
    target.mRegionWheelLayout = null;
    target.mStreetWheelLayout = null;
    target.mProvinceWheelView = null;
    target.mCityWheelView = null;
    target.mDistrictWheelView = null;
    target.mStreetWheelView = null;
    target.mProgressView = null;
  }
}
