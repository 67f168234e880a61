/*
 * Binds the menu and list views of an inflated CategoryFragment layout into its fields and clears
 * them again on unbind. findRequiredViewAsType fails if either id is missing or has another type;
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.HorizontalListView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mCategoryMenu = Utils.findRequiredViewAsType(source, R.id.mCategoryMenu, "field 'mCategoryMenu'", HorizontalListView.class);
    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryMenu = null;
    target.ptrlv = null;
  }
}
