/*
 * Links the single title TextView of a CategoryMenuAdapter.ViewHolder to its view in an
 * adapter_category_menu row. unbind clears the field and throws if it is called a second time.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class CategoryMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryMenuAdapter.ViewHolder target;

  @UiThread
  public CategoryMenuAdapter$ViewHolder_ViewBinding(CategoryMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if mTitleLabel is missing or is not a TextView.
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLabel = null;
  }
}
