/*
 * Drives a WaveView's waveShiftRatio from 0 to 1 each second, forever, at a linear pace, so the
 * waves slide steadily and loop without a jump. The animator is created lazily on the first start
 * and kept, so a start after cancel reuses it.
 */
package com.valrevel.win.flash.widget.waveview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a WaveView's waves sideways, one wave length a second, between start() and cancel().
 */
public class WaveHelper {
    private final WaveView waveView;
    private ObjectAnimator shiftAnimator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        if (shiftAnimator == null) {
            // ObjectAnimator finds setWaveShiftRatio from this property name, so renaming that
            // setter stops the animation.
            shiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
            shiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shiftAnimator.setDuration(1000);
            shiftAnimator.setInterpolator(new LinearInterpolator());
        }
        // Guarding on isStarted means repeated start calls do not restart the shift from 0.
        if (!shiftAnimator.isStarted()) {
            shiftAnimator.start();
        }
    }

    public void cancel() {
        if (shiftAnimator != null) {
            shiftAnimator.cancel();
        }
    }
}
