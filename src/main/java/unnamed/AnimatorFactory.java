/*
 * Each call returns a new animator that has not been started and has no update listener. The
 * caller must add a listener to apply the value and must call start().
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Animators for marking and unmarking a favourite: enter runs from 0 to 1, exit from 1 to 0,
 * each over 300 ms.
 */
public class AnimatorFactory {
    private static final long DURATION_MS = 300;

    public static Animator createEnterAnimator() {
        return ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION_MS);
    }

    public static Animator createExitAnimator() {
        return ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION_MS);
    }
}
