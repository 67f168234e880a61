/*
 * Fills the nine label fields of a ShowAddressView from a view tree and clears them again. The
 * constructor looks up each id in source with a required, type-checked lookup and assigns the
 * result straight into the target's package-visible fields. The one-argument form uses the target
 * itself as the source. unbind nulls every field and can run only once.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class ShowAddressView_ViewBinding implements Unbinder {
  private ShowAddressView target;

  @UiThread
  public ShowAddressView_ViewBinding(ShowAddressView target) {
    this(target, target);
  }

  @UiThread
  public ShowAddressView_ViewBinding(ShowAddressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must supply all nine labels.
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.mCountry, "field 'mCountry'", TextView.class);
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", TextView.class);
    target.mDetailAddressLabel = Utils.findRequiredViewAsType(source, R.id.mDetailAddressLabel, "field 'mDetailAddressLabel'", TextView.class);
    target.mAptLabel = Utils.findRequiredViewAsType(source, R.id.mAptLabel, "field 'mAptLabel'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", TextView.class);
    target.mRegionLabel = Utils.findRequiredViewAsType(source, R.id.mRegionLabel, "field 'mRegionLabel'", TextView.class);
    target.mZipcodeLabel = Utils.findRequiredViewAsType(source, R.id.mZipcodeLabel, "field 'mZipcodeLabel'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", TextView.class);
    target.mRemarkView = Utils.findRequiredViewAsType(source, R.id.mRemarkView, "field 'mRemarkView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the labels are nulled; a
    // second call finds null and throws.
    ShowAddressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
