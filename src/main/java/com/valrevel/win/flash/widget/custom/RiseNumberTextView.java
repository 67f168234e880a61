/*
 * Shows a count from 0 up to the number stored by withNumber, driving it with a ValueAnimator that
 * start() builds anew on each call. The withNumber overload called last decides whether an int or
 * a float animator is used. The setters return this so they can be chained before start(). Every
 * frame's value goes through showNumber, and on end the exact target is shown and the EndListener
 * is called.
 */
package com.valrevel.win.flash.widget.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text that counts up from 0 to a number when start() is called. An int counts in whole
 * numbers; a float shows two decimals. The EndListener is told when the count has arrived.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private static final long DEFAULT_DURATION = 1000;

    private float number;
    private boolean isInt;
    private long duration = DEFAULT_DURATION;
    private EndListener endListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        // The int is kept in a float field. Values above 16,777,216 may round, for example
        // 16,777,217 comes back as 16,777,216.
        this.number = number;
        this.isInt = true;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        this.isInt = false;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.endListener = callback;
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void start() {
        if (animator != null) {
            // ValueAnimator.cancel also calls onAnimationEnd, so the previous animator's end
            // listener shows the current target and calls endListener once more before the new
            // count starts.
            animator.cancel();
        }
        if (isInt) {
            // ofInt yields Integer frames and ofFloat yields Float frames, which is how showNumber
            // tells the two apart.
            animator = ValueAnimator.ofInt(0, (int) number);
        } else {
            animator = ValueAnimator.ofFloat(0f, number);
        }
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber(animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // the last frame may fall short of the target: show the exact number
                showNumber(isInt ? (Object) (int) number : (Object) number);
                // The listener runs after the final text is set, so it sees the exact number on
                // screen.
                if (endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void showNumber(Object value) {
        if (value instanceof Integer) {
            setText(String.valueOf(value));
        } else {
            // Locale.US keeps a dot as the decimal separator in every locale, for example 3.5f
            // becomes "3.50".
            setText(String.format(Locale.US, "%.2f", (Float) value));
        }
    }
}
