/*
 * Computes an animator's progress after its interpolator is applied.
 */
package app.view;

import android.animation.ValueAnimator;

public class AnimationUtils {
    public static final int DEFAULT_DURATION_MS = 150;

    public static float interpolatedFraction(ValueAnimator valueAnimator) {
        // Elapsed time over duration is capped at 1, e.g. 200 ms of 150 gives 1.0.
        return valueAnimator.getInterpolator().getInterpolation(Math.min((float) valueAnimator.getCurrentPlayTime() / valueAnimator.getDuration(), 1.0f));
    }
}
