/*
 * Links the one CategoryFlashView field of a CategoryProductAdapter.ViewHolder to its view in an
 * adapter_category_product row. unbind nulls it and rejects a second call.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CategoryFlashView;

public class CategoryProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryProductAdapter.ViewHolder target;

  @UiThread
  public CategoryProductAdapter$ViewHolder_ViewBinding(CategoryProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a CategoryFlashView.
    target.mCategoryFlashView = Utils.findRequiredViewAsType(source, R.id.mCategoryFlashView, "field 'mCategoryFlashView'", CategoryFlashView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryFlashView = null;
  }
}
