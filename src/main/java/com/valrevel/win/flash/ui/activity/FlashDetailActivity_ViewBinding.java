/*
 * Binds FlashDetailActivity's pull-to-refresh list, bottom bar, floating price-and-timer and tab
 * views, avatar and notification views, and nulls them again on unbind. The one-argument
 * constructor searches the activity's decor view; the other searches a root it is given. Every
 * lookup is required and typed, so a missing id or a view of another class throws during
 * construction. unbind clears target first, so calling it a second time throws
 * IllegalStateException.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;
import com.valrevel.win.flash.widget.custom.CircleImageView;
import com.valrevel.win.flash.widget.custom.DetailBottomView;
import com.valrevel.win.flash.widget.custom.DetailPriceAndTimerView;
import com.valrevel.win.flash.widget.custom.DetailTabView;
import com.valrevel.win.flash.widget.pulltorefresh.PullToRefreshListView;

public class FlashDetailActivity_ViewBinding implements Unbinder {
  private FlashDetailActivity target;

  @UiThread
  public FlashDetailActivity_ViewBinding(FlashDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashDetailActivity_ViewBinding(FlashDetailActivity target, View source) {
    this.target = target;

    // The lookup uses the layout id ptrlv, not the field name, so renaming either one means
    // updating this line.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.ptrlv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.mBottomView, "field 'mBottomView'", DetailBottomView.class);
    target.mFloatPriceAndTimerView = Utils.findRequiredViewAsType(source, R.id.mFloatPriceAndTimerView, "field 'mFloatPriceAndTimerView'", DetailPriceAndTimerView.class);
    target.mFloatTabView = Utils.findRequiredViewAsType(source, R.id.mFloatTabView, "field 'mFloatTabView'", DetailTabView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.mAvatarImg, "field 'mAvatarImg'", CircleImageView.class);
    // The notification label and its layout are bound separately, so text and visibility can be
    // changed on their own.
    target.mNotificationLabel = Utils.findRequiredViewAsType(source, R.id.mNotificationLabel, "field 'mNotificationLabel'", TextView.class);
    target.mNotificationLayout = Utils.findRequiredViewAsType(source, R.id.mNotificationLayout, "field 'mNotificationLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected once the activity is gone, even if the
    // activity object outlives its window.
    target.pullToRefreshListView = null;
    target.mBottomView = null;
    target.mFloatPriceAndTimerView = null;
    target.mFloatTabView = null;
    target.mAvatarImg = null;
    target.mNotificationLabel = null;
    target.mNotificationLayout = null;
  }
}
