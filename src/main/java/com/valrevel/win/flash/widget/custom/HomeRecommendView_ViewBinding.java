/*
 * ButterKnife binding for HomeRecommendView: it finds the more button and the recommend scroll
 * view by id, casting the latter, and fails if either is missing.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeRecommendView_ViewBinding implements Unbinder {
  private HomeRecommendView target;

  @UiThread
  public HomeRecommendView_ViewBinding(HomeRecommendView target) {
    // Searches the target view itself.
    this(target, target);
  }

  @UiThread
  public HomeRecommendView_ViewBinding(HomeRecommendView target, View source) {
    this.target = target;

    target.mMoreAction = Utils.findRequiredView(source, R.id.mMoreAction, "field 'mMoreAction'");
    target.mRecommendHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.mRecommendHorizontalScrollView, "field 'mRecommendHorizontalScrollView'", RecommendHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendView target = this.target;
    // The target is cleared before the fields, so only the first unbind succeeds; later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreAction = null;
    target.mRecommendHorizontalScrollView = null;
  }
}
