/*
 * Connects PerfectAddressActivity's nine EditText fields to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one accepts any root view. Each lookup uses Utils.findRequiredViewAsType,
 * which fails when a view is missing or of another type and names the field in its message.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class PerfectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; once it is null, the bindings count as cleared.
   */
  private PerfectAddressActivity target;

  @UiThread
  public PerfectAddressActivity_ViewBinding(PerfectAddressActivity target) {
    // The decor view must already contain the inflated layout, so this runs after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectAddressActivity_ViewBinding(PerfectAddressActivity target, View source) {
    this.target = target;

    target.mCountry = Utils.findRequiredViewAsType(source, R.id.mCountry, "field 'mCountry'", EditText.class);
    target.mReceiverView = Utils.findRequiredViewAsType(source, R.id.mReceiverView, "field 'mReceiverView'", EditText.class);
    target.mDetailAddressLabel = Utils.findRequiredViewAsType(source, R.id.mDetailAddressLabel, "field 'mDetailAddressLabel'", EditText.class);
    target.mAptLabel = Utils.findRequiredViewAsType(source, R.id.mAptLabel, "field 'mAptLabel'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.mCity, "field 'mCity'", EditText.class);
    target.mRegionLabel = Utils.findRequiredViewAsType(source, R.id.mRegionLabel, "field 'mRegionLabel'", EditText.class);
    target.mZipcodeLabel = Utils.findRequiredViewAsType(source, R.id.mZipcodeLabel, "field 'mZipcodeLabel'", EditText.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.mMobileView, "field 'mMobileView'", EditText.class);
    target.mRemarkView = Utils.findRequiredViewAsType(source, R.id.mRemarkView, "field 'mRemarkView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectAddressActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not used after
    // unbinding.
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
