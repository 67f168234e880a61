/*
 * Finds LockNotificationActivity's toggle view, stores it in the activity's field and sends its
 * clicks to onClick through a debouncing listener. The view is also kept in this binding's own
 * field, so unbind can remove the listener after it has released the activity.
 */
package com.valrevel.win.flash.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevel.win.flash.R;

public class LockNotificationActivity_ViewBinding implements Unbinder {
  private LockNotificationActivity target;

  private View notificationActionView;

  @UiThread
  public LockNotificationActivity_ViewBinding(LockNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockNotificationActivity_ViewBinding(final LockNotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mNotificationAction, "field 'mNotificationAction' and method 'onClick'");
    target.mNotificationAction = view;
    notificationActionView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before, so a
    // fast double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LockNotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationAction = null;

    // Removing the listener stops the view from calling onClick on an activity that is already
    // unbound.
    notificationActionView.setOnClickListener(null);
    notificationActionView = null;
  }
}
