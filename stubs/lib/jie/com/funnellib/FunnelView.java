// Small stand-in for the FunnelView library (jie.com.funnellib) in this project, not the library itself.
package jie.com.funnellib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A funnel chart view that holds the layers it is given. It draws nothing.
 */
public class FunnelView extends View {

    private final List<IFunnelData> chartData = new ArrayList<>();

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
}
