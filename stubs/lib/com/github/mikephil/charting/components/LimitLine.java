// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.components;

/**
 * A line marking a value on an axis (the app only declares a field of this type).
 */
public class LimitLine extends ComponentBase {
}
