/*
 * ButterKnife binding for HomeNotificationView: it finds the label and the action view by id in
 * the source view, assigns them to the target's fields, and fails if either is missing.
 */
package com.valrevel.win.flash.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class HomeNotificationView_ViewBinding implements Unbinder {
  private HomeNotificationView target;

  @UiThread
  public HomeNotificationView_ViewBinding(HomeNotificationView target) {
    this(target, target);
  }

  @UiThread
  public HomeNotificationView_ViewBinding(HomeNotificationView target, View source) {
    this.target = target;

    target.mNotificationLabel = Utils.findRequiredViewAsType(source, R.id.mNotificationLabel, "field 'mNotificationLabel'", TextView.class);
    target.mNotificationAction = Utils.findRequiredView(source, R.id.mNotificationAction, "field 'mNotificationAction'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNotificationView target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the view references held by the target.
    target.mNotificationLabel = null;
    target.mNotificationAction = null;
  }
}
