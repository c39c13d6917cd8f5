// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

/**
 * A chart with an x axis and a left and right y axis.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /**
     * The lowest and highest x (index 0 and 1) and y (2 and 3) of every entry; y always takes in 0.
     */
    protected float[] bounds() {
        float[] bounds = {Float.MAX_VALUE, -Float.MAX_VALUE, 0f, 0f};
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            DataSet<?> set = getData().getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                bounds[0] = Math.min(bounds[0], set.getEntryForIndex(j).getX());
                bounds[1] = Math.max(bounds[1], set.getEntryForIndex(j).getX());
                bounds[2] = Math.min(bounds[2], set.getEntryForIndex(j).getY());
                bounds[3] = Math.max(bounds[3], set.getEntryForIndex(j).getY());
            }
        }
        return bounds;
    }

    /**
     * Where x lies across the area, the range from..to filling its width.
     */
    protected static float toPixelX(RectF area, float x, float from, float to) {
        return to > from ? area.left + (x - from) / (to - from) * area.width() : area.centerX();
    }

    /**
     * Where y lies up the area, the range from..to filling its height.
     */
    protected static float toPixelY(RectF area, float y, float from, float to) {
        return to > from ? area.bottom - (y - from) / (to - from) * area.height() : area.bottom;
    }
}
