/*
 * Looks up a HomeTopLineView's product image, tip label, action view and flash view by id and
 * assigns them to its fields; unbind nulls them again. No click listeners are added, so unbind has
 * nothing else to remove.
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

public class HomeTopLineView_ViewBinding implements Unbinder {
  private HomeTopLineView target;

  @UiThread
  public HomeTopLineView_ViewBinding(HomeTopLineView target) {
    this(target, target);
  }

  @UiThread
  public HomeTopLineView_ViewBinding(HomeTopLineView target, View source) {
    this.target = target;

    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mTipContentLabel = Utils.findRequiredViewAsType(source, R.id.mTipContentLabel, "field 'mTipContentLabel'", TextView.class);
    // Bound as a plain View, so no type check is made for this id or the next one.
    target.mTopLineAction = Utils.findRequiredView(source, R.id.mTopLineAction, "field 'mTopLineAction'");
    target.mFlashView = Utils.findRequiredView(source, R.id.mFlashView, "field 'mFlashView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopLineView target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImg = null;
    target.mTipContentLabel = null;
    target.mTopLineAction = null;
    target.mFlashView = null;
  }
}
