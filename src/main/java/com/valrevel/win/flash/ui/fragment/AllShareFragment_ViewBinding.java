/*
 * Butter Knife binding for AllShareFragment: the constructor finds the pull-to-refresh list by id,
 * requires it to exist and be a PullToRefreshListView, and assigns it to the fragment. unbind
 * nulls its target and that field, so calling it twice throws.
 */
package com.valrevel.win.flash.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class AllShareFragment_ViewBinding implements Unbinder {
  private AllShareFragment target;

  @UiThread
  public AllShareFragment_ViewBinding(AllShareFragment target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
  }
}
