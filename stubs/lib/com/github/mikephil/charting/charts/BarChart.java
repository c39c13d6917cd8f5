// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

/**
 * A bar chart view holding its BarData and the grouping of its bars. It draws a bar per entry.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean grouped;
    private float groupFromX;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    /**
     * Places the bars of the data sets side by side, group i starting at fromX + i.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        this.grouped = true;
        invalidate();
    }

    /**
     * Each bar in its set's colour, from 0 to its value. Grouped, entry i of set k sits in
     * [fromX + i, fromX + i + 1) after the bars of sets 0 to k - 1; else each bar is centred on its x.
     */
    @Override
    protected void drawData(Canvas canvas, RectF area) {
        BarData data = getData();
        float width = data.getBarWidth();
        float[] bounds = bounds();
        int groups = 0;
        for (int k = 0; k < data.getDataSetCount(); k++) {
            groups = Math.max(groups, data.getDataSetByIndex(k).getEntryCount());
        }
        float from = grouped ? groupFromX : bounds[0] - width / 2;
        float to = grouped ? groupFromX + groups : bounds[1] + width / 2;
        for (int k = 0; k < data.getDataSetCount(); k++) {
            BarDataSet set = data.getDataSetByIndex(k);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float y = set.getEntryForIndex(i).getY();
                float left = grouped ? groupFromX + i + groupSpace / 2 + barSpace / 2 + k * (width + barSpace)
                        : set.getEntryForIndex(i).getX() - width / 2;
                paint.setColor(set.getColor(i));
                canvas.drawRect(toPixelX(area, left, from, to), toPixelY(area, Math.max(y, 0f), bounds[2], bounds[3]),
                        toPixelX(area, left + width, from, to), toPixelY(area, Math.min(y, 0f), bounds[2], bounds[3]), paint);
            }
        }
    }
}
