/*
 * Binds the nine EditText fields of an UpdateAddressView to the views with matching ids, and
 * clears them again later. The constructor looks up every field at once. unbind() nulls each field
 * and drops the target, so unbind() may run only once per binding.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrevel.win.flash.R;

public class UpdateAddressView_ViewBinding implements Unbinder {
  private UpdateAddressView target;

  @UiThread
  public UpdateAddressView_ViewBinding(UpdateAddressView target) {
    // Uses the target itself as the root view to search, so the target's views must already be
    // inflated.
    this(target, target);
  }

  @UiThread
  public UpdateAddressView_ViewBinding(UpdateAddressView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent under source or
    // the view is not an EditText.
    target.mCountry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mCountry, "field 'mCountry'", EditText.class);
    target.mReceiverView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", EditText.class);
    target.mDetailAddressLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mDetailAddressLabel, "field 'mDetailAddressLabel'", EditText.class);
    target.mAptLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mAptLabel, "field 'mAptLabel'", EditText.class);
    target.mCity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", EditText.class);
    target.mRegionLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mRegionLabel, "field 'mRegionLabel'", EditText.class);
    target.mZipcodeLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mZipcodeLabel, "field 'mZipcodeLabel'", EditText.class);
    target.mMobileView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", EditText.class);
    target.mRemarkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mRemarkView, "field 'mRemarkView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAddressView target = this.target;
    // A second unbind() call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.mCountry = null;
    target.mReceiverView = null;
    target.mDetailAddressLabel = null;
    target.mAptLabel = null;
    target.mCity = null;
    target.mRegionLabel = null;
    target.mZipcodeLabel = null;
    target.mMobileView = null;
    target.mRemarkView = null;
  }
}
