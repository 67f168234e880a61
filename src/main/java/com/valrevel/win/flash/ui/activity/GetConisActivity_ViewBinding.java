/*
 * Binds the three views of GetConisActivity's layout into its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup throws an exception naming the field if the id is missing
 * or the view has another type.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class GetConisActivity_ViewBinding implements Unbinder {
  private GetConisActivity target;

  @UiThread
  public GetConisActivity_ViewBinding(GetConisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetConisActivity_ViewBinding(GetConisActivity target, View source) {
    this.target = target;

    target.coinsForYouBackground = Utils.findRequiredViewAsType(source, R.id.coinsForYouBackground, "field 'coinsForYouBackground'", ImageView.class);
    target.coinsForYou = Utils.findRequiredViewAsType(source, R.id.coinsForYou, "field 'coinsForYou'", ImageView.class);
    target.coinsForYouGetNow = Utils.findRequiredViewAsType(source, R.id.coinsForYouGetNow, "field 'coinsForYouGetNow'", Button.class);
  }

  /**
   * A second call throws because target is already null. Nulling the fields means the activity no
   * longer holds its views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    GetConisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinsForYouBackground = null;
    target.coinsForYou = null;
    target.coinsForYouGetNow = null;
  }
}
