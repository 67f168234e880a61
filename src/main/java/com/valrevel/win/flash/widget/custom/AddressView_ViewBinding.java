/*
 * Assigns each of AddressView's eighteen annotated fields from its inflated layout and clears them
 * again on unbind. No lookup depends on another, so their order has no effect. unbind can run only
 * once, because the target reference is nulled first and a second call throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class AddressView_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private AddressView target;

  @UiThread
  public AddressView_ViewBinding(AddressView target) {
    // The view is both the object whose fields are filled and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public AddressView_ViewBinding(AddressView target, View source) {
    this.target = target;

    // Every lookup is required and throws when its id is missing, so view_address must contain all
    // eighteen ids, including sections a given product type never shows.
    target.mThingLayout = Utils.findRequiredView(source, R.id.mThingLayout, "field 'mThingLayout'");
    target.mNameLabel = Utils.findRequiredViewAsType(source, R.id.mNameLabel, "field 'mNameLabel'", TextView.class);
    target.mMobileLabel = Utils.findRequiredViewAsType(source, R.id.mMobileLabel, "field 'mMobileLabel'", TextView.class);
    target.mAddressLabel = Utils.findRequiredViewAsType(source, R.id.mAddressLabel, "field 'mAddressLabel'", TextView.class);
    target.mQQLabel = Utils.findRequiredViewAsType(source, R.id.mQQLabel, "field 'mQQLabel'", TextView.class);
    target.mPhoneLabel = Utils.findRequiredViewAsType(source, R.id.mPhoneLabel, "field 'mPhoneLabel'", TextView.class);
    target.mAlipayLayout = Utils.findRequiredView(source, R.id.mAlipayLayout, "field 'mAlipayLayout'");
    target.mAlipayLabel = Utils.findRequiredViewAsType(source, R.id.mAlipayLabel, "field 'mAlipayLabel'", TextView.class);
    target.mAlipayNameLabel = Utils.findRequiredViewAsType(source, R.id.mAlipayNameLabel, "field 'mAlipayNameLabel'", TextView.class);
    // The ImageView cast makes a different widget under this id fail at bind time instead of when
    // refresh hides it.
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.mArrowImg, "field 'mArrowImg'", ImageView.class);
    target.mLocationView = Utils.findRequiredView(source, R.id.mLocationView, "field 'mLocationView'");
    target.mQQLayout = Utils.findRequiredView(source, R.id.mQQLayout, "field 'mQQLayout'");
    target.mMobileLayout = Utils.findRequiredView(source, R.id.mMobileLayout, "field 'mMobileLayout'");
    target.mQQReceiverLabel = Utils.findRequiredViewAsType(source, R.id.mQQReceiverLabel, "field 'mQQReceiverLabel'", TextView.class);
    target.mMobileReceiverLabel = Utils.findRequiredViewAsType(source, R.id.mMobileReceiverLabel, "field 'mMobileReceiverLabel'", TextView.class);
    // The virtual section's views are bound like all the others, so their ids are required too.
    target.mVirtualLayout = Utils.findRequiredView(source, R.id.mVirtualLayout, "field 'mVirtualLayout'");
    target.mVirtualReceiverLabel = Utils.findRequiredViewAsType(source, R.id.mVirtualReceiverLabel, "field 'mVirtualReceiverLabel'", TextView.class);
    target.mVirtualLabel = Utils.findRequiredViewAsType(source, R.id.mVirtualLabel, "field 'mVirtualLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressView target = this.target;
    // Calling unbind twice fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields are.
    this.target = null;

    // Every bound field returns to null, so AddressView methods called after unbind would throw
    // NullPointerException.
    target.mThingLayout = null;
    target.mNameLabel = null;
    target.mMobileLabel = null;
    target.mAddressLabel = null;
    target.mQQLabel = null;
    target.mPhoneLabel = null;
    target.mAlipayLayout = null;
    target.mAlipayLabel = null;
    target.mAlipayNameLabel = null;
    target.mArrowImg = null;
    target.mLocationView = null;
    target.mQQLayout = null;
    target.mMobileLayout = null;
    target.mQQReceiverLabel = null;
    target.mMobileReceiverLabel = null;
    target.mVirtualLayout = null;
    target.mVirtualReceiverLabel = null;
    target.mVirtualLabel = null;
  }
}
