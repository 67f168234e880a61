/*
 * Wraps the window's content in a FrameLayout whose touches go to a ViewDragHelper that tracks
 * only the left edge. A drag captures the content and moves it horizontally between 0 and the
 * layout's width. On release it settles either back to 0 or out to the full width. When the
 * content reaches the full width the activity finishes with no exit animation. computeScroll
 * drives the settling frame by frame.
 */
package com.valrevel.win.flash.base;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close a screen by dragging it from the left edge to the right. BaseActivity puts
 * it around the window's content when the screen enables swipe-back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final Activity activity;

    private final ViewDragHelper dragHelper;

    /**
     * When false, touches go to normal FrameLayout handling and nothing is captured.
     */
    private boolean enableGesture = true;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only a pointer that went down on the left edge can capture the child.
                return enableGesture && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example: with width 1080, a drag to -40 stays at 0 and a drag to 1200 stays at
                // 1080.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range above 0 lets the helper treat horizontal movement past touch slop as a
                // drag of this child.
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Released past a third of the width, or flung right, the screen slides out.
                int left = xvel > 0 || child.getLeft() > getWidth() / 3 ? getWidth() : 0;
                // Example: width 900 and no fling, released at 301 it goes to 900; at 300 it
                // returns to 0, because 900 / 3 is 300 and the test is strict.
                dragHelper.settleCapturedViewAt(left, 0);
                // Starts redrawing so that computeScroll keeps the settle moving.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // Fires on every move; isFinishing keeps finish from being called twice while the
                // view sits at the edge.
                if (left >= getWidth() && !activity.isFinishing()) {
                    activity.finish();
                    // No transition, since the screen has already slid off.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Moves the window's content into this layout.
     */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the activity's content; re-parenting it here means the drag
        // moves it.
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only once the helper sees an edge drag, so taps and scrolls inside the
        // content still reach it.
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // true defers settling to later frames; invalidates keep being posted until the view
        // stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
