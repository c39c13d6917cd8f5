// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right).
 */
public class YAxis extends AxisBase {
}
