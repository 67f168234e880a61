/*
 * A ViewPager that, by default, ignores touch. It neither intercepts nor consumes gestures, so
 * swipes never turn the page. Pages change only when code selects them, as the bottom tabs do.
 */
package com.valrevel.win.flash.widget.bottomtab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager under the bottom tabs. Swiping between pages is off unless enabled; pages change
 * through the tabs.
 */
public class AHBottomNavigationViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setPagingEnabled(true) is called.
     */
    private boolean pagingEnabled = false;

    public AHBottomNavigationViewPager(Context context) {
        super(context);
    }

    public AHBottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, super is not called at all. The pager does not track the drag, and
        // touches reach the page content instead.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
