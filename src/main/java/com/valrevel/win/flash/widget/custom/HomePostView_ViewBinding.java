/*
 * ButterKnife binding for HomePostView: it looks up the more button and the scroll view by id,
 * casting the latter, and fails if either is absent.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomePostView_ViewBinding implements Unbinder {
  private HomePostView target;

  @UiThread
  public HomePostView_ViewBinding(HomePostView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public HomePostView_ViewBinding(HomePostView target, View source) {
    this.target = target;

    target.mMoreAction = Utils.findRequiredView(source, R.id.mMoreAction, "field 'mMoreAction'");
    target.mPostHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mPostHorizontalScrollView, "field 'mPostHorizontalScrollView'", PostHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePostView target = this.target;
    // Clearing the target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreAction = null;
    target.mPostHorizontalScrollView = null;
  }
}
