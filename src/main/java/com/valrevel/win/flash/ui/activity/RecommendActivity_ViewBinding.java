/*
 * Binds RecommendActivity's pull-to-refresh list, empty-state view and browse button to views
 * found by id under the window's decor view, or under a given root. unbind nulls all three fields
 * and clears the target, so a second call throws.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    target.ptrlv = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'ptrlv'", PullToRefreshListView.class);
    // Uses the untyped lookup because the field is a plain View; it still throws if the id is
    // missing.
    target.mNoMyBidingView = Utils.findRequiredView(source, R.id.mNoMyBidingView, "field 'mNoMyBidingView'");
    target.mStrollFromBiding = Utils.findRequiredViewAsType(source, R.id.mStrollFromBiding, "field 'mStrollFromBiding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    // this.target is cleared by the first unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrlv = null;
    target.mNoMyBidingView = null;
    target.mStrollFromBiding = null;
  }
}
