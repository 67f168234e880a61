/*
 * Keeps the wheel's scroll position as offset, a pixel distance at which item i is centered when
 * offset equals i times itemHeight. A drag moves offset directly through scrollTo, while flings
 * and snap-backs run a Scroller that computeScroll drains into scrollTo. settle rounds offset to
 * the nearest row at the end. scrollTo clamps offset and derives currentItem from it, so listeners
 * hear every row crossed during a drag or fling. The adapter supplies the count and texts; with no
 * adapter the wheel is empty and ignores touch.
 */
package com.valrevel.win.flash.widget.wheelwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.valrevel.win.flash.widget.wheelwidget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows visibleItems rows with the current one in the middle band;
 * dragging or flinging scrolls it and it settles on the nearest row. Each change of the current
 * item is reported to the changing listeners.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Animates offset for flings, tap jumps and snap-backs; its y value is offset truncated to
     * whole pixels.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /**
     * Clamped to 0 through maxOffset by scrollTo; it can sit between rows until settle rounds it.
     */
    private float offset;
    /**
     * Every index and pixel conversion divides or multiplies by this, so it must stay positive.
     */
    private int itemHeight;
    private VelocityTracker velocityTracker;
    private float lastY;
    /**
     * downY is the press point used for the slop test, while lastY is updated on every move to
     * give per-event deltas.
     */
    private float downY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        linePaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Row height is 2.4 times the 16sp text size, e.g. 38 px when 16sp is 16 px (38.4
        // truncated).
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Shows the adapter's items. The current item is kept, or moved to the last item when the
     * new list is shorter; that move is not reported.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Stops any running fling so it does not keep moving over the new list.
        scroller.forceFinished(true);
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        // Recomputed so the kept or clamped current row is centered.
        offset = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index (ignored when out of range) and reports the change.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty list or an out-of-range index leaves the wheel unchanged and unreported.
        if (count == 0 || index < 0 || index >= count) {
            return;
        }
        scroller.forceFinished(true);
        // Setting offset directly, not through scrollTo, makes the jump instant and reports only
        // the final index, not each row passed.
        offset = index * itemHeight;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        // Staying on the same row is not reported, which keeps a drag within one row from
        // notifying on every move.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Iterates over a copy so a listener can add or remove listeners during the callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private float maxOffset() {
        // With 10 items of height 38 this gives 342, the offset that centers the last item; with 0
        // or 1 items it is 0.
        return Math.max(getItemsCount() - 1, 0) * itemHeight;
    }

    private void scrollTo(float newOffset) {
        // Clamps first and then rounds to the nearest row. For example, offset 57 with height 38
        // gives 1.5, which rounds to item 2.
        offset = Math.max(0, Math.min(newOffset, maxOffset()));
        changeCurrentItem(Math.round(offset / itemHeight));
        invalidate();
    }

    /** Glides to the row nearest to the present offset. */
    private void settle() {
        // For example, offset 50 with height 38 rounds to row 1 and target 38, so a 200 ms scroll
        // of -12 px starts. When the whole-pixel offset already matches, only the fractional part
        // is dropped.
        int target = Math.round(offset / itemHeight) * itemHeight;
        if ((int) offset != target) {
            scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
            invalidate();
        } else {
            offset = target;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is exactly visibleItems rows plus padding, unless the parent's spec constrains
        // it.
        int desiredHeight = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Two lines mark the middle band one row high; they are drawn even when the list is empty.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // One extra row on each side covers rows only partly visible; the loop below clamps the
        // range to real indices.
        int first = (int) Math.floor(offset / itemHeight) - visibleItems / 2 - 1;
        int last = (int) Math.ceil(offset / itemHeight) + visibleItems / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this shift centers the text's glyph box on y rather than placing
        // the baseline there.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        // With 5 visible rows this is 3 rows. Rows farther than that are skipped, and alpha fades
        // linearly with distance down to a floor of 0.25. For example, one row from the center
        // gives 1 - 1/3 and alpha 170.
        float maxDistance = (visibleItems / 2f + 0.5f) * itemHeight;
        float maxTextWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = Math.max(first, 0); i <= Math.min(last, count - 1); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            if (distance > maxDistance) {
                continue;
            }
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance / maxDistance));
            textPaint.setAlpha(alpha);
            CharSequence text = viewAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // Long texts are cut with an ellipsis to the padded content width.
            String shown = TextUtils.ellipsize(text, new android.text.TextPaint(textPaint), maxTextWidth,
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(shown, centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go to other views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = downY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking over the vertical drag once it has begun
                // here.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement under the touch slop stays a possible tap and does not scroll.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down (y grows) lowers offset, bringing earlier items
                    // toward the middle.
                    scrollTo(offset - (y - lastY));
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second, capped at the platform's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because offset grows as the finger moves up; the
                        // fling is bounded to 0 through maxOffset, and computeScroll applies it.
                        scroller.fling(0, (int) offset, 0, -velocity, 0, 0, 0, (int) maxOffset());
                        invalidate();
                    } else {
                        settle();
                    }
                } else {
                    // a tap above or below the middle row moves to the tapped row
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // rows is counted from the middle of the whole view height, e.g. a tap 50 px
                    // below it with height 38 gives round(1.32) = 1, the row just below.
                    if (rows != 0) {
                        // Clamped so a tap past either end goes to the first or last item.
                        int target = Math.max(0, Math.min(currentItem + rows, getItemsCount() - 1));
                        scroller.startScroll(0, (int) offset, 0, target * itemHeight - (int) offset, 200);
                        invalidate();
                    } else {
                        settle();
                    }
                    // Lets click listeners and accessibility services see a tap on the wheel.
                    performClick();
                }
                // The tracker is released on every up and is obtained again on the next touch.
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to a row so the wheel never rests between two
                // items.
                settle();
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the Scroller is active, moving offset through scrollTo so the
        // current item updates on the way. When a fling ends off a row, settle starts a snap
        // scroll and this loop continues until it finishes. The posted invalidate keeps frames
        // coming.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }
}
