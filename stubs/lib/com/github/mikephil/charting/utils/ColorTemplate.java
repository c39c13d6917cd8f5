// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Ready-made colour lists for data sets.
 */
public class ColorTemplate {

    /**
     * These five-colour palettes use different RGB values from the library's palettes of the same
     * names, so charts coloured from them look different.
     */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 196, 140), Color.rgb(255, 237, 140), Color.rgb(196, 255, 140),
            Color.rgb(140, 220, 255), Color.rgb(230, 170, 255)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(230, 80, 110), Color.rgb(250, 160, 60), Color.rgb(250, 220, 70),
            Color.rgb(110, 200, 90), Color.rgb(80, 150, 230)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 70), Color.rgb(250, 110, 20), Color.rgb(240, 200, 20),
            Color.rgb(90, 160, 50), Color.rgb(160, 90, 60)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 240, 235), Color.rgb(150, 210, 210), Color.rgb(120, 180, 190),
            Color.rgb(100, 160, 170), Color.rgb(50, 110, 130)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(70, 90, 140), Color.rgb(110, 140, 170), Color.rgb(170, 190, 210),
            Color.rgb(220, 230, 240), Color.rgb(240, 200, 170)
    };

    /**
     * Android's holo blue, #33B5E5.
     */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
