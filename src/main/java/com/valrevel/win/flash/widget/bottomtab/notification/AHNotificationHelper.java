/*
 * Resolves the text and background colors for a notification badge, falling back to the caller's
 * default whenever the notification reports a color of 0.
 */
package com.valrevel.win.flash.widget.bottomtab.notification;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public final class AHNotificationHelper {
  private AHNotificationHelper() {}

  public static int getTextColor(@NonNull AHNotification notification, @ColorInt int defaultColor) {
    int color = notification.getTextColor();
    // 0 is treated as "not set", so fully transparent black (0x00000000) can never be chosen here
    // and always yields defaultColor.
    if (color != 0) {
      return color;
    } else {
      return defaultColor;
    }
  }

  public static int getBackgroundColor(@NonNull AHNotification notification, @ColorInt int defaultColor) {
    int color = notification.getBackgroundColor();
    if (color != 0) {
      return color;
    } else {
      return defaultColor;
    }
  }
}
