// Small stand-in for the FunnelView library (jie.com.funnellib) in this project, not the library itself.
package jie.com.funnellib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A funnel chart view that holds the layers it is given. It draws a band per layer in the layer's
 * colour, the first at the bottom, each as wide as its value against the largest.
 */
public class FunnelView extends View {

    private final List<IFunnelData> chartData = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FunnelView(Context context) {
        super(context);
    }

    public FunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the layers, first to last.
     */
    public void setChartData(List<? extends IFunnelData> data) {
        chartData.clear();
        if (data != null) {
            chartData.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float largest = 0f;
        for (IFunnelData layer : chartData) {
            largest = Math.max(largest, Float.parseFloat(layer.getValue()));
        }
        if (largest <= 0f) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float band = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) chartData.size();
        for (int i = 0; i < chartData.size(); i++) {
            float layerWidth = width * Float.parseFloat(chartData.get(i).getValue()) / largest;
            float bottom = getHeight() - getPaddingBottom() - band * i;
            paint.setColor(chartData.get(i).getColor());
            canvas.drawRect(left + (width - layerWidth) / 2, bottom - band, left + (width + layerWidth) / 2, bottom, paint);
        }
    }
}
