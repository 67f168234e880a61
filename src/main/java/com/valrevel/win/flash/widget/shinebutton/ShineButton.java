/*
 * An ImageView that keeps a checked flag, shows it through the drawable state so a state list
 * drawable can switch its picture, and flips it on click. Every change goes through
 * setChecked(boolean, boolean). It stores the flag and asks for a fresh drawable state, which
 * onCreateDrawableState fills. It plays the pop only when turning on with animation asked, then
 * tells the listener. The Checkable methods setChecked(boolean) and toggle change the state
 * without the pop.
 */
package com.valrevel.win.flash.widget.shinebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * An image that is checked or not, like a heart for a favourite. It carries the checked state to
 * its drawable (state_checked), so a selector picks the picture; with no image set it shows a
 * grey ring that fills red when checked. A click toggles it, and turning
 * it on plays a short pop (the image shrinks and springs back).
 */
public class ShineButton extends ImageView implements Checkable {
    /**
     * Merged into the drawable state while checked; defaultShape also uses it as the key for its
     * checked picture.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int CHECKED_COLOR = 0xFFFF5A5F;
    private static final int UNCHECKED_COLOR = 0xFF9E9E9E;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only when the layout gave no image; an image from XML is kept.
        if (getDrawable() == null) {
            setImageDrawable(defaultShape());
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks take the animated path, so a user turning it on sees the pop, while code
                // calling setChecked(boolean) does not.
                setChecked(!checked, true);
            }
        });
    }

    /**
     * Without an image from the layout: a grey ring, filled red when checked.
     */
    private Drawable defaultShape() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(CHECKED_COLOR);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        // The stroke is twice the screen density, cut down to an int by the cast and kept at least
        // 1 pixel; at density 0.75 it gives 1.
        off.setStroke(Math.max(1, (int) (2 * density)), UNCHECKED_COLOR);
        StateListDrawable shape = new StateListDrawable();
        shape.addState(CHECKED_STATE_SET, on);
        // The empty state set matches any state, so it must come after the checked entry, because
        // StateListDrawable uses the first entry that matches.
        shape.addState(new int[0], off);
        return shape;
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without the pop. */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        // Setting the value it already has does nothing, so the listener never fires twice for the
        // same state.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Makes the view build its drawable state again through onCreateDrawableState, so the
        // drawable sees the new flag.
        refreshDrawableState();
        if (checked && anim) {
            showAnim();
        }
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void showAnim() {
        // Cancels a running pop, so a quick second turn-on starts again from 0.4 rather than from
        // wherever the last pop stopped.
        animate().cancel();
        setScaleX(0.4f);
        setScaleY(0.4f);
        // The overshoot with tension 3 carries the scale past 1 and back over 400 ms, which gives
        // the spring.
        animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(3f)).start();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
