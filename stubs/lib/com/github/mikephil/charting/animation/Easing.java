// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Speeds up in the first half and slows down in the second.
     */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
        }
    };
}
