// Small stand-in for the MPAndroidChart library (com.github.mikephil.charting) in this project, not the library itself.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A line chart view holding its LineData. It draws a straight line through each set's points.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws only straight lines in the set's first colour, ignoring its mode, circles and fill,
     * unlike the library, which honours CUBIC_BEZIER and draws those.
     */
    @Override
    protected void drawData(Canvas canvas, RectF area) {
        float[] bounds = bounds();
        paint.setStyle(Paint.Style.STROKE);
        for (int k = 0; k < getData().getDataSetCount(); k++) {
            LineDataSet set = getData().getDataSetByIndex(k);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = toPixelX(area, set.getEntryForIndex(i).getX(), bounds[0], bounds[1]);
                float y = toPixelY(area, set.getEntryForIndex(i).getY(), bounds[2], bounds[3]);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
        }
    }
}
