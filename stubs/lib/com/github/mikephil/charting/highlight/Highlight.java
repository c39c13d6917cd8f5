// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.highlight;

/**
 * A highlighted value of a chart (the app only clears highlights, passing null).
 */
public class Highlight {
}
