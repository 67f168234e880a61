/*
 * Looks up HomeLatestView's grid and progress views by id when constructed, throwing if either is
 * missing or the grid has the wrong type, and sets both fields to null on unbind.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeLatestView_ViewBinding implements Unbinder {
  private HomeLatestView target;

  @UiThread
  public HomeLatestView_ViewBinding(HomeLatestView target) {
    // Passes the view as both the target and the root to search.
    this(target, target);
  }

  @UiThread
  public HomeLatestView_ViewBinding(HomeLatestView target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.mProgressView, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLatestView target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mProgressView = null;
  }
}
