/*
 * A badge's text and colours, filled only through Builder. There are no setters, so a built
 * notification never changes. isEmpty is what AHBottomNavigation checks to decide whether to hide
 * the badge.
 */
package com.valrevel.win.flash.widget.bottomtab.notification;

import android.support.annotation.ColorInt;
import android.text.TextUtils;

/**
 * A badge for one bottom tab: its text and colours. A colour of 0 means "use the default"
 * (see AHNotificationHelper).
 */
public class AHNotification {
    private String text;
    @ColorInt
    private int textColor;
    @ColorInt
    private int backgroundColor;

    /**
     * Both null and "" count as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Colours that are never set stay 0, which the helper treats as "use the default".
     */
    public static class Builder {
        private String text;
        @ColorInt
        private int textColor;
        @ColorInt
        private int backgroundColor;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Copies the builder's current values, so the same builder can be changed and built again
         * without affecting notifications already built.
         */
        public AHNotification build() {
            AHNotification notification = new AHNotification();
            notification.text = text;
            notification.textColor = textColor;
            notification.backgroundColor = backgroundColor;
            return notification;
        }
    }
}
