/*
 * Binds a HomeFunctionAdapter.ViewHolder to its three row views and later releases them. The
 * constructor looks up each required id in the source view. It fails if an id is absent, or, for
 * the typed lookups, if the view is of the wrong class. unbind nulls the target reference first,
 * so a second call throws, and then nulls the same three fields.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;

public class HomeFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFunctionAdapter.ViewHolder target;

  @UiThread
  public HomeFunctionAdapter$ViewHolder_ViewBinding(HomeFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIconImg = Utils.findRequiredViewAsType(source, R.id.mIconImg, "field 'mIconImg'", CircleImageView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.mTitleLabel, "field 'mTitleLabel'", TextView.class);
    target.mFunctionView = Utils.findRequiredView(source, R.id.mFunctionView, "field 'mFunctionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImg = null;
    target.mTitleLabel = null;
    target.mFunctionView = null;
  }
}
