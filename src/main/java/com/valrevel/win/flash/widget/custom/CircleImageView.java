/*
 * Passes each of the three constructors straight to the library class, so the view can be built
 * from code or inflated from a layout with or without a style.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image cropped to a circle, for avatars. The drawing comes from the circleimageview library
 * (de.hdodenhof:circleimageview); this class keeps the name the app's layouts and code use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
