/*
 * A row of adapter views that scrolls sideways. Setting the adapter or changing its data rebuilds
 * every child view through rebuildChildren. onMeasure measures each child at its own width and
 * sums the widths into contentWidth. onLayout places the children left to right, and scrolling
 * moves scrollX within 0 to maxScroll. Touches become a drag once past the touch slop, a fling
 * runs through the OverScroller and computeScroll, and a tap becomes performItemClick on the child
 * under the finger.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A list laid out in one row that scrolls sideways. Every item view is built at once (meant for
 * short lists such as a category menu). A tap on an item goes to the OnItemClickListener. While
 * the row is dragged, the parent view (setParentView, else the direct parent) may not take the
 * touch for its own scrolling.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private View parentView;
    /**
     * Runs flings. computeScroll reads its position on every frame until it finishes.
     */
    private final OverScroller scroller;
    /**
     * Touch slop and fling speeds are scaled to the screen density by ViewConfiguration.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Created on the first onTouchEvent of a gesture and recycled on up or cancel, so each gesture
     * gets a fresh tracker.
     */
    private VelocityTracker velocityTracker;
    /**
     * downX is where the gesture started and is used for the slop test; lastX is the previous x
     * and gives the distance of each move.
     */
    private float downX;
    private float lastX;
    /**
     * Set when a drag starts (or when a down lands on a running fling) and cleared on up or
     * cancel.
     */
    private boolean dragging;
    /**
     * Sum of the children's measured widths, set in onMeasure. maxScroll depends on it.
     */
    private int contentWidth;

    /**
     * Any data change, including invalidation, rebuilds all child views.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        setHorizontalScrollBarEnabled(false);
    }

    /** The scrolling view around this row, kept from intercepting while the row is dragged. */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // New data starts scrolled back to the left edge.
        scrollTo(0, 0);
        rebuildChildren();
    }

    @Override
    public View getSelectedView() {
        // Selection is not tracked, so there is never a selected view.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Scrolls so the item's left edge is at the view's left, clamped to the scroll range.
        // Example: five 100 px items in a 250 px view with no padding give maxScroll 250, so
        // setSelection(4) (left 400) stops at 250 with the last item at the right edge. Before the
        // first layout every left is 0, and positions outside the children are ignored.
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clampScroll(getChildAt(position).getLeft()), 0);
        }
    }

    private void rebuildChildren() {
        // Views are removed and added without each change asking for a layout, and one
        // requestLayout follows at the end. Each child is built fresh with no view passed for
        // reuse.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // A child without layout params takes its natural width and the full height.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children may be as tall as the row minus its padding: exactly that tall when the row's
        // height is exact, at most that tall otherwise, and unbounded when the row itself is
        // unbounded.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(heightSize - getPaddingTop() - getPaddingBottom(), 0),
                heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Widths are unbounded so each child takes its natural width, and the row can grow
            // wider than the view. Only a positive fixed width is applied exactly.
            int widthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // match_parent and wrap_content (negative values) both use the row-based spec. Under
            // an exact row height, match_parent children therefore fill it.
            int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec;
            child.measure(widthSpec, heightSpec);
            contentWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Example: children 40 and 60 px tall with 4 px padding top and bottom give 68 px. Under
        // an at-most limit of 50 the height becomes 50, while an exact height is kept as given.
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : maxChildHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        // The width is the content plus padding, limited by the parent's measure spec.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children sit edge to edge with no gaps, starting at the padding and aligned to the top.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // The scroll is clamped again because the content or the view's width may have changed.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int maxScroll() {
        // Example: content 500 px, no padding, view 300 px gives 200. When the content is narrower
        // than the view, the result is 0 and nothing scrolls.
        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int clampScroll(int x) {
        return Math.max(0, Math.min(x, maxScroll()));
    }

    private void keepParentOff() {
        // reaches every ancestor; the parent view set apart may sit outside that chain
        if (getParent() != null) {
            // requestDisallowInterceptTouchEvent on the direct parent is passed up through every
            // ancestor.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (parentView instanceof ViewGroup) {
            ((ViewGroup) parentView).requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A down during a running fling stops the fling and counts as a drag at once. The
                // finger then catches the row instead of tapping a child.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Measuring from here stops the first scroll step from jumping by the slop
                    // distance.
                    lastX = ev.getX();
                    keepParentOff();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child views.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                scroller.forceFinished(true);
                // Claiming the down makes this view receive the rest of the gesture when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    keepParentOff();
                }
                if (dragging) {
                    // The finger moving left scrolls the content forward. Example: lastX 200 and x
                    // 180 add 20 to scrollX, clamped to 0 to maxScroll.
                    scrollTo(clampScroll(getScrollX() + (int) (lastX - ev.getX())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at the maximum fling speed. It is
                    // negated for the fling because a leftward finger (negative velocity) must
                    // increase scrollX.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The fling is bounded to 0 to maxScroll and has no overscroll.
                        scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxScroll(), 0, 0);
                        postInvalidateOnAnimation();
                    }
                } else {
                    // No drag happened, so this counts as a tap. Adding scrollX converts the touch
                    // point into child layout coordinates. Example: a touch at x 50 with scrollX
                    // 200 hits the child spanning 200 to 300.
                    clickChildAt((int) ev.getX() + getScrollX(), (int) ev.getY());
                }
                dragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends with neither a fling nor a click.
                dragging = false;
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void clickChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // Uses the adapter's item id, or the position when there is no adapter.
                long id = adapter != null ? adapter.getItemId(i) : i;
                performItemClick(child, i, id);
                return;
            }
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
        // Each frame moves to the scroller's clamped position and asks for another frame until the
        // fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }
}
