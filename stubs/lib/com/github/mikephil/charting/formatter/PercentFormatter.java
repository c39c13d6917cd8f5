// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/**
 * Shows a value with one decimal and a percent sign: 30 gives "30.0 %".
 */
public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
