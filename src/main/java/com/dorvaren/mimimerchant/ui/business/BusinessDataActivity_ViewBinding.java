/*
 * A ButterKnife-style binder that fills the activity's seven chart and toggle fields from a view
 * tree, and clears them again when the bindings are released.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.widget.TopLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import jie.com.funnellib.FunnelView;

public class BusinessDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private BusinessDataActivity target;

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDataActivity_ViewBinding(BusinessDataActivity target, View source) {
    this.target = target;

    // Each lookup asks for a required view of the given type. The quoted field name is passed
    // along to name the field in an error.
    target.mBarChartTime = Utils.findRequiredViewAsType(source, R.id.bar_chart_time, "field 'mBarChartTime'", TopLayout.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mLineChartTime = Utils.findRequiredViewAsType(source, R.id.line_chart_time, "field 'mLineChartTime'", TopLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mFunnelChartTime = Utils.findRequiredViewAsType(source, R.id.funnel_chart_time, "field 'mFunnelChartTime'", TopLayout.class);
    target.mFunnelChart = Utils.findRequiredViewAsType(source, R.id.funnel_chart, "field 'mFunnelChart'", FunnelView.class);
  }

  @Override
  public void unbind() {
    BusinessDataActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later unbind hits the check above. The fields are then set
    // to null so the binder no longer holds the views.
    this.target = null;

    target.mBarChartTime = null;
    target.mBarChart = null;
    target.mLineChartTime = null;
    target.mLineChart = null;
    target.mPieChart = null;
    target.mFunnelChartTime = null;
    target.mFunnelChart = null;
  }
}
