/*
 * Frame layout that expands and collapses a child with id mExpandableLayout by animating that
 * child's layout height between zero and its natural height. The first measure pass records the
 * natural height by measuring the child with an unconstrained height. updateState then builds a
 * DropDownAnim of 200 ms with that height, once per direction, and runs it on this layout. The
 * child's visibility serves as the open or closed state that getState reports: a collapse that
 * reaches zero height sets it GONE, and any animation frame on a GONE child makes it visible
 * again.
 */
package com.valrevel.win.flash.widget.custom;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.valrevel.win.flash.R;

public class ExpandableView extends FrameLayout {

    /**
     * Natural height of the content child, filled on the first measure pass; zero means not yet
     * measured, so a child that measures to zero height is measured again on every pass.
     */
    int mContentHeight = 0;

    private Animation animationDown;
    private Animation animationUp;

    private View mContentView;

    private Context mContext;

    public ExpandableView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContentHeight == 0) {
            // An UNSPECIFIED height spec yields the full content height even while the animated
            // layout height is smaller.
            mContentView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            mContentHeight = mContentView.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = findViewById(R.id.mExpandableLayout);
        // Starts expanded, so getState reports open until a collapse finishes.
        mContentView.setVisibility(VISIBLE);
    }

    public boolean getState() {
        return mContentView.getVisibility() == VISIBLE;
    }

    public void updateState(boolean isGoingToOpen) {
        // Cancels any running expand or collapse so the new animation starts from its own
        // beginning.
        clearAnimation();
        if (isGoingToOpen) {
            // Animations are cached, so each keeps the mContentHeight read on its first use; a
            // later change to mContentHeight does not reach them.
            if (animationDown == null) {
                animationDown = new DropDownAnim(mContentView, mContentHeight, true);
                animationDown.setDuration(200);
            }
            startAnimation(animationDown);
            // Fades the content in alongside the expand; a collapse runs no fade.
            mContentView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animalpha));
        } else {
            if (animationUp == null) {
                animationUp = new DropDownAnim(mContentView, mContentHeight, false);
                animationUp.setDuration(200);
            }
            startAnimation(animationUp);
        }
    }

    /**
     * Rewrites the target view's layout height on every frame as a fraction of targetHeight.
     */
    class DropDownAnim extends Animation {
        private View view;
        private int targetHeight;
        private boolean down;

        public DropDownAnim(View view, int targetHeight, boolean down) {
            this.view = view;
            this.targetHeight = targetHeight;
            this.down = down;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (down) {
                // Expand: with targetHeight 300, interpolatedTime 0.5 gives 150 and 1.0 gives 300.
                newHeight = (int) (targetHeight * interpolatedTime);
            } else {
                // Collapse mirrors the expand: 0.25 gives 225 and 1.0 gives 0.
                newHeight = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();

            if (view.getVisibility() == GONE) {
                view.setVisibility(VISIBLE);
            }
            // A finished collapse hides the content so the view reports the closed state.
            if (!down && newHeight == 0) {
                view.setVisibility(GONE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation system that the bounds change on every frame, because the layout
            // height is rewritten each time.
            return true;
        }

    }
}
