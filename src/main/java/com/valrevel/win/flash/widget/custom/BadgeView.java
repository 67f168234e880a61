/*
 * A TextView styled as a count badge. The constructor sets padding, centring, bold type and a 16
 * dp minimum size, and it adds white 10 sp text only where the layout XML gave no text colour or
 * size. One rounded GradientDrawable is kept as the background, and setBadgeBackgroundColor
 * recolours it in place.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import unnamed.AndroidContext;

/**
 * A small count badge: bold white text on a rounded red background, unless changed with
 * setTextColor and setBadgeBackgroundColor.
 */
public class BadgeView extends TextView {
    /**
     * Namespace used to ask whether the layout XML itself set textColor or textSize.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#FF3B30");

    /**
     * One drawable for the view's whole life, so changing the colour never replaces the
     * background.
     */
    private final GradientDrawable badgeBackground = new GradientDrawable();

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp padding on the sides only. With a 16 dp minimum size and an 8 dp corner radius, a
        // single digit draws as a circle. Longer text widens it into a pill with round ends.
        int padding = AndroidContext.dpToPx(4);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
        setMinWidth(AndroidContext.dpToPx(16));
        setMinHeight(AndroidContext.dpToPx(16));
        // white 10sp text unless the layout sets its own
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textSize") == null) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        badgeBackground.setCornerRadius(AndroidContext.dpToPx(8));
        badgeBackground.setColor(DEFAULT_BADGE_COLOR);
        setBackground(badgeBackground);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }
}
