/*
 * Binds the required image view found under a source view into a DimImageView's mImageView field,
 * and clears that field on unbind. The one-argument constructor searches the target view itself,
 * and unbind may run only once; a second call throws.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class DimImageView_ViewBinding implements Unbinder {
  private DimImageView target;

  @UiThread
  public DimImageView_ViewBinding(DimImageView target) {
    this(target, target);
  }

  @UiThread
  public DimImageView_ViewBinding(DimImageView target, View source) {
    this.target = target;

    // Throws when the layout has no view with this id or when that view is not an ImageView.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DimImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
