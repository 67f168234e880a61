/*
 * Adds no behaviour of its own. The three constructors pass straight to the library's
 * CircleIndicator, so it works wherever the library view does and SliderLayout.setIndicator can
 * take it.
 */
package com.valrevel.win.flash.widget.imageslider.Indicators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Row of dots for a ViewPager, one per page, the current one highlighted. The drawing comes from
 * the circleindicator library (me.relex:circleindicator); this class keeps the name the app's
 * layouts and code use.
 */
public class CircleIndicator extends me.relex.circleindicator.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
