/*
 * Looks up the body view and the image view of a HomeSecondAdapter row and stores them in its
 * ViewHolder. unbind clears both fields and throws if it is called a second time.
 */
package com.valrevel.win.flash.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeSecondAdapter.ViewHolder target;

  @UiThread
  public HomeSecondAdapter$ViewHolder_ViewBinding(HomeSecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.v_body = Utils.findRequiredView(source, R.id.v_body, "field 'v_body'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the null check above.
    this.target = null;

    target.v_body = null;
    target.iv = null;
  }
}
