/*
 * Holds a ViewPager fed by an internal adapter whose list of BaseSliderView is filled through
 * addSlider or setDataAndNotify. A single Runnable, posted with postDelayed, advances the pager
 * and reposts itself; mCycling records whether it is pending so it is never posted twice. Cycling
 * runs only while mAutoCycle is on and the view is attached. Attaching and lifting a finger resume
 * it; detaching and touching down pause it. An attached CircleIndicator observes the same adapter,
 * so it redraws when the slides change.
 */
package com.valrevel.win.flash.widget.imageslider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrevel.win.flash.widget.imageslider.Indicators.CircleIndicator;
import com.valrevel.win.flash.widget.imageslider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of slides that moves on to the next slide every duration milliseconds (and from the
 * last back to the first) while it is attached to a window and cycling is on. A touch pauses the
 * cycling until the finger lifts. An optional CircleIndicator shows the slide position.
 */
public class SliderLayout extends RelativeLayout {

    /** Page transition; Default is the plain horizontal slide. */
    public enum Transformer {
        Default
    }

    private static final long DEFAULT_DURATION = 4000;

    private final ViewPager mViewPager;
    private final SliderAdapter mAdapter = new SliderAdapter();
    private CircleIndicator mIndicator;
    private long mDuration = DEFAULT_DURATION;
    /**
     * Holds what the caller asked for. Touches and attaching only resume cycling while this is
     * true, so stopAutoCycle survives them.
     */
    private boolean mAutoCycle = true;
    /**
     * True exactly while mCycleTask is posted. resumeCycling checks it so the task is never queued
     * twice.
     */
    private boolean mCycling;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (count > 1) {
                // The modulo wraps the last slide back to the first: with 3 slides, position 2
                // moves to (2 + 1) % 3 = 0. With one slide or none the pager is left alone, but
                // the task still reposts.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // ViewPager needs an id of its own to save and restore its current page with the view
        // hierarchy.
        mViewPager.setId(ViewCompat.generateViewId());
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        mAdapter.sliders.add(slider);
        // getItemPosition returns POSITION_NONE, so this rebuilds every page rather than only
        // appending one.
        mAdapter.notifyDataSetChanged();
    }

    /** Removes every slide. */
    public void clearSliders() {
        mAdapter.sliders.clear();
        mAdapter.notifyDataSetChanged();
    }

    /** Replaces all slides with the given ones. */
    public void setDataAndNotify(List<BaseSliderView> sliders) {
        mAdapter.sliders.clear();
        if (sliders != null) {
            mAdapter.sliders.addAll(sliders);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the slides; with keepPosition false the pager goes back to the first slide.
     */
    public void notifyDataSetChanged(boolean keepPosition) {
        mAdapter.notifyDataSetChanged();
        if (!keepPosition && mAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    /**
     * After count slides were added, starts the show over at the first of them.
     */
    public void moveDetailPosition(int count) {
        if (count > 0 && mAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(0, false);
        }
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        // Positions outside 0 to count - 1 are ignored rather than passed to the pager.
        if (position >= 0 && position < mAdapter.getCount()) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public void setPresetTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(false, null);
    }

    /** Time each slide stays before the next one comes, in milliseconds. */
    public void setDuration(long duration) {
        if (duration > 0) {
            mDuration = duration;
            // A pending step is cancelled and reposted so the new length counts from now. Going
            // from 4000 to 2000 ms, the next slide comes 2000 ms after this call. Values of 0 or
            // less are ignored.
            if (mCycling) {
                removeCallbacks(mCycleTask);
                postDelayed(mCycleTask, mDuration);
            }
        }
    }

    /** Lets the indicator follow this slider's pages. */
    public void setIndicator(CircleIndicator indicator) {
        // Passing the same indicator again returns here, so its observer is not registered a
        // second time.
        if (mIndicator == indicator) {
            return;
        }
        if (mIndicator != null) {
            mAdapter.unregisterDataSetObserver(mIndicator.getDataSetObserver());
        }
        mIndicator = indicator;
        if (indicator != null) {
            indicator.setViewPager(mViewPager);
            mAdapter.registerDataSetObserver(indicator.getDataSetObserver());
        }
    }

    public void startAutoCycle() {
        mAutoCycle = true;
        resumeCycling();
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        pauseCycling();
    }

    private void resumeCycling() {
        // Posting only while attached keeps the task off a view that is not on screen;
        // onAttachedToWindow calls this again later.
        if (mAutoCycle && !mCycling && ViewCompat.isAttachedToWindow(this)) {
            mCycling = true;
            postDelayed(mCycleTask, mDuration);
        }
    }

    private void pauseCycling() {
        mCycling = false;
        removeCallbacks(mCycleTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        resumeCycling();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending step when the view leaves the window. Attaching again resumes it if
        // auto cycle is still on.
        pauseCycling();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched in dispatch, so the pause happens even when the ViewPager consumes the gesture
        // itself. CANCEL resumes as well, for example when a parent takes over the drag, so
        // cycling is not left paused.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pauseCycling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resumeCycling();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private static class SliderAdapter extends PagerAdapter {
        final List<BaseSliderView> sliders = new ArrayList<>();

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getView builds a fresh view on each call, so every page instantiation creates new
            // views and loads the image again.
            View view = sliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // rebuild every page on a change, so new slides show at once
            return POSITION_NONE;
        }
    }
}
