// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie chart.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = spaceDp;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }
}
