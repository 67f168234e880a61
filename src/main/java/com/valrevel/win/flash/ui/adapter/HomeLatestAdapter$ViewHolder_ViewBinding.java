/*
 * Finds each view that HomeLatestAdapter.ViewHolder needs in an inflated row and stores it in the
 * holder's fields, then clears those fields on unbind. The constructor must run before any holder
 * field is read. unbind succeeds only once, because a second call finds the target already null
 * and throws.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.DimImageView;

public class HomeLatestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLatestAdapter.ViewHolder target;

  @UiThread
  public HomeLatestAdapter$ViewHolder_ViewBinding(HomeLatestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class makes the Utils call
    // throw instead of leaving a null field.
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.mProductImg, "field 'mProductImg'", ImageView.class);
    target.mDealPriceLabel = Utils.findRequiredViewAsType(source, R.id.mDealPriceLabel, "field 'mDealPriceLabel'", TextView.class);
    target.mDealPersonLabel = Utils.findRequiredViewAsType(source, R.id.mDealPersonLabel, "field 'mDealPersonLabel'", TextView.class);
    target.mLatestView = Utils.findRequiredView(source, R.id.mLatestView, "field 'mLatestView'");
    target.mAreaImg = Utils.findRequiredViewAsType(source, R.id.mAreaImg, "field 'mAreaImg'", ImageView.class);
    target.mMarkImgView = Utils.findRequiredViewAsType(source, R.id.mMarkImgView, "field 'mMarkImgView'", DimImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLatestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.mProductImg = null;
    target.mDealPriceLabel = null;
    target.mDealPersonLabel = null;
    target.mLatestView = null;
    target.mAreaImg = null;
    target.mMarkImgView = null;
  }
}
