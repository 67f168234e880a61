/*
 * A gesture runs through onInterceptTouchEvent, which watches moves until checkStartDrag sees the
 * finger pass the touch slop towards an end the subclass reports as ready; it then takes the
 * gesture from the child. onTouchEvent turns the finger's travel into a header or footer height
 * and sets the state to PULL or RELEASE. Lifting in RELEASE calls startRefreshing, which holds the
 * bar open and calls the listener. While refreshing, both touch methods return false, so the
 * wrapped view scrolls normally until setOnRefreshComplete resets the state.
 */
package com.valrevel.win.flash.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevel.win.flash.R;

/**
 * A vertical layout that wraps a scrolling view with a header and a footer. Dragging down while
 * the view shows its first row reveals the header; dragging up while it shows its last row reveals
 * the footer. Releasing past the header's height starts a refresh, which the listener ends by
 * calling {@link #setOnRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * onPullDownToRefresh runs for a pull from the top, onPullUpToRefresh for a pull from the
     * bottom.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Finger travel is halved, so pulling 120px grows the header by 60px.
     */
    private static final float FRICTION = 2.0f;
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int DIRECTION_NONE = 0;
    private static final int DIRECTION_DOWN = 1;
    private static final int DIRECTION_UP = 2;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = true;
    private int mState = STATE_RESET;
    private int mDirection = DIRECTION_NONE;
    /**
     * Set to 60dp. It is both the distance past which a release starts a refresh and the height
     * the bar holds while refreshing.
     */
    private int mTriggerHeight;
    private int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderLayout = new LoadingLayout(context, R.string.pull_to_refresh_pull_down);
        mFooterLayout = new LoadingLayout(context, R.string.pull_to_refresh_pull_up);
        // Called from this constructor before the subclass's own field initializers have run, so
        // implementations may rely only on their arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        // The header and footer start at height 0, so they are hidden; the wrapped view takes all
        // the space through its weight of 1.
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Builds the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its very top, so a downward drag may pull. */
    protected abstract boolean isReadyForPullDown();

    /** True when the wrapped view shows its very end, so an upward drag may pull. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
        // Turning pull-up off while a pull-up drag or load is under way ends it at once.
        if (!enabled && mDirection == DIRECTION_UP) {
            setOnRefreshComplete();
        }
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Ends a running refresh (pull down or pull up) and hides the header and footer.
     */
    public void setOnRefreshComplete() {
        mState = STATE_RESET;
        mDirection = DIRECTION_NONE;
        // Because mDragging is cleared too, a gesture still under way must pass checkStartDrag
        // again before it moves a bar.
        mDragging = false;
        mHeaderLayout.show(0, STATE_RESET);
        mFooterLayout.show(0, STATE_RESET);
    }

    /**
     * Shows the header as refreshing after delayMillis and runs onPullDownToRefresh, as if the
     * user had pulled. smoothScroll is accepted for the callers; the header appears at once.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay ends rather than at call time, so a refresh started in
                // the meantime is not run twice.
                if (mState == STATE_REFRESHING) {
                    return;
                }
                mDirection = DIRECTION_DOWN;
                startRefreshing();
            }
        }, delayMillis);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            default:
                break;
        }
        // Returning true once dragging takes the gesture from the child, which gets a cancel, and
        // the following events go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Claiming the down keeps the moves coming here when no child took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !checkStartDrag(ev.getY())) {
                    return true;
                }
                mLastY = ev.getY();
                // Measured from the down point, not from where the slop was passed. With a 180px
                // trigger and a down at y=100, a move to 400 gives (400 - 100) / 2 = 150, which is
                // still PULL; a move to 500 gives 200, which is RELEASE.
                int distance = (int) ((mLastY - mDownY) / FRICTION);
                if (mDirection == DIRECTION_DOWN) {
                    distance = Math.max(distance, 0);
                    mState = distance >= mTriggerHeight ? STATE_RELEASE : STATE_PULL;
                    mHeaderLayout.show(distance, mState);
                } else if (mDirection == DIRECTION_UP) {
                    // For a pull-up the raw distance is negative, so it is flipped. Dragging back
                    // past the start clamps it to 0, and the footer closes.
                    distance = Math.max(-distance, 0);
                    mState = distance >= mTriggerHeight ? STATE_RELEASE : STATE_PULL;
                    mFooterLayout.show(distance, mState);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing short of the trigger collapses the bar; releasing past it starts the
                // refresh. A cancel counts as a release here, so a cancelled gesture past the
                // trigger still refreshes.
                if (mDragging) {
                    mDragging = false;
                    if (mState == STATE_RELEASE) {
                        startRefreshing();
                    } else {
                        setOnRefreshComplete();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Starts a drag once the finger has moved past the touch slop towards a pullable end. */
    private boolean checkStartDrag(float y) {
        float dy = y - mDownY;
        // With a slop of 24px and a down at y=100, a move to 130 gives dy=30 and may start a pull
        // down, while a move to 110 does nothing yet. Once mDragging is true it stays true until
        // release or reset.
        if (Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && mPullRefreshEnabled && isReadyForPullDown()) {
                mDirection = DIRECTION_DOWN;
                mDragging = true;
            } else if (dy < 0 && mPullLoadEnabled && isReadyForPullUp()) {
                mDirection = DIRECTION_UP;
                mDragging = true;
            }
        }
        return mDragging;
    }

    private void startRefreshing() {
        mState = STATE_REFRESHING;
        // DOWN and NONE both open the header; only UP uses the footer.
        if (mDirection == DIRECTION_UP) {
            mFooterLayout.show(mTriggerHeight, STATE_REFRESHING);
            // With no listener, the bar stays in the refreshing state until setOnRefreshComplete
            // is called.
            if (mRefreshListener != null) {
                mRefreshListener.onPullUpToRefresh(this);
            }
        } else {
            mHeaderLayout.show(mTriggerHeight, STATE_REFRESHING);
            if (mRefreshListener != null) {
                mRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    /**
     * Header or footer: a spinner and a line of text, shown at the pulled height.
     */
    private static class LoadingLayout extends LinearLayout {
        private final TextView mLabel;
        private final ProgressBar mProgress;
        private final int mPullText;

        LoadingLayout(Context context, int pullText) {
            super(context);
            mPullText = pullText;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            mLabel = new TextView(context);
            mLabel.setText(pullText);
            mLabel.setPadding(16, 0, 16, 0);
            addView(mProgress);
            addView(mLabel);
        }

        void show(int height, int state) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The layout params come from the parent's addView. The height is changed only when it
            // differs, so a move with no change does not trigger a new layout.
            if (lp != null && lp.height != height) {
                lp.height = height;
                setLayoutParams(lp);
            }
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            if (state == STATE_REFRESHING) {
                mLabel.setText(R.string.pull_to_refresh_refreshing);
            } else if (state == STATE_RELEASE) {
                mLabel.setText(R.string.pull_to_refresh_release);
            } else {
                // The idle and PULL states show mPullText, the prompt given in the constructor for
                // this end.
                mLabel.setText(mPullText);
            }
        }
    }
}
