/*
 * Shows a merchant statistics screen. On creation it asks a presenter for the figures, and the
 * presenter answers through onSuccess or onFail. For the account balance, turnover, order and view
 * sections of the response, onSuccess fills the text views, stores the section in a field and then
 * calls the matching chart builder, which reads only that field. The bar, line and pie builders
 * turn the stored figures into MPAndroidChart data sets. The funnel builder can be re-run from its
 * time toggle to switch between the week and month figures.
 */
package com.dorvaren.mimimerchant.ui.business;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.business.BusinessStatisticalContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.BusinessStatisticalBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.BusinessStatisticalPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.TopLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jie.com.funnellib.FunnelView;

/**
 * Implements the contract's View so the presenter can hand back results. The annotated view fields
 * are assigned by BusinessDataActivity_ViewBinding.
 */
public class BusinessDataActivity extends BaseMVPActivity implements BusinessStatisticalContract.View {

    @BindView(R.id.bar_chart_time)
    TopLayout mBarChartTime;   // 柱状图时间
    @BindView(R.id.bar_chart)
    BarChart mBarChart;   // 柱状图

    @BindView(R.id.line_chart_time)
    TopLayout mLineChartTime;   // 折线图时间
    @BindView(R.id.line_chart)
    LineChart mLineChart;   // 折线图

    @BindView(R.id.pie_chart)
    PieChart mPieChart;   // 饼状图

    @BindView(R.id.funnel_chart_time)
    TopLayout mFunnelChartTime;   // 漏斗图时间
    @BindView(R.id.funnel_chart)
    FunnelView mFunnelChart;

    /**
     * Created in onCreate and registered with the base class's presenter manager. It is the only
     * source of onSuccess and onFail calls shown here.
     */
    private BusinessStatisticalPresenter businessStatisticalPresenter;
    /**
     * Each of these four fields holds one section of the latest successful response. Each stays
     * null until onSuccess sees that section, and the chart builders return early while their
     * field is null.
     */
    private BusinessStatisticalBean.BalanceBean balanceBean;
    private BusinessStatisticalBean.OrderBean orderBean;
    private BusinessStatisticalBean.ViewBean.MonthStatisticalBean monthStatisticalBean;
    private BusinessStatisticalBean.AccountBalanceBean accountBalanceBean;

    /**
     * Kept as a field and cleared at the start of initPeiChart, so a second response replaces the
     * two slices instead of adding two more.
     */
    private ArrayList<PieEntry> pieEntries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTitle and before any findViewById or chart access, or
        // those lookups find nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_data);
        initTitle();
        setTitle(getString(R.string.title_business_data));

        // The presenter gets this activity as its View and a shared scheduler provider.
        // businessStatistical() then starts the request, and the charts stay empty until onSuccess
        // runs.
        businessStatisticalPresenter = new BusinessStatisticalPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(businessStatisticalPresenter);
        businessStatisticalPresenter.businessStatistical();

        // Listeners are attached after the request starts. The funnel handlers are still safe if
        // tapped before data arrives, because initFunnelChart returns while monthStatisticalBean
        // is null.
        initListener();
    }


    private void initListener() {
        // All three toggles use the same two labels from the day_7 and day_30 string resources,
        // and setLeftText returns the layout so the calls can be chained.
        mBarChartTime.setLeftText(getString(R.string.day_7)).setRightText(getString(R.string.day_30));
        mBarChartTime.setOnClickListener(new TopLayout.OnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });

        mLineChartTime.setLeftText(getString(R.string.day_7)).setRightText(getString(R.string.day_30));
        mLineChartTime.setOnClickListener(new TopLayout.OnClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }
        });

        mFunnelChartTime.setLeftText(getString(R.string.day_7)).setRightText(getString(R.string.day_30));
        mFunnelChartTime.setOnClickListener(new TopLayout.OnClickListener() {
            // The left (day_7) label redraws the funnel from the week figures.
            @Override
            public void onLeftClick() {
                initFunnelChart(true);
            }

            @Override
            public void onRightClick() {
                // The right (day_30) label redraws the funnel from the month figures, which are
                // also what onSuccess shows first.
                initFunnelChart(false);
            }
        });
    }

    /**
     * 初始化折线图
     */
    private void initLineChart() {
        mLineChart.getDescription().setEnabled(false);

        // Does nothing, and leaves the chart as it was, until onSuccess has stored the order
        // section.
        if (orderBean != null) {
            Map<String, BusinessStatisticalBean.OrderBean.MonthStatisticalBean> map = orderBean.getMonth_statistical();
            final List<String> weeks = new ArrayList<>();
            List<Entry> yValues1 = new ArrayList<>();
            List<Entry> yValues2 = new ArrayList<>();
            List<Entry> yValues3 = new ArrayList<>();

            int count = 0;
            // The x positions 0, 1, 2 and so on follow the map's iteration order, so the label
            // order depends on the Map implementation that getMonth_statistical returns. The same
            // index is used for all three series, so point i of every line shares label
            // weeks.get(i).
            for (Map.Entry<String, BusinessStatisticalBean.OrderBean.MonthStatisticalBean> entry : map.entrySet()) {
                System.out.println("key = " + entry.getKey() + ", value = " + count);
                weeks.add(entry.getKey());
                BusinessStatisticalBean.OrderBean.MonthStatisticalBean monthStatisticalBean = entry.getValue();
                yValues1.add(new Entry(count, monthStatisticalBean.getOrder_count()));
                yValues2.add(new Entry(count, monthStatisticalBean.getOrder_average()));
                yValues3.add(new Entry(count, monthStatisticalBean.getOrder_effective()));
                count += 1;
            }

            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setAxisMinimum(0f);

            XAxis xAxis = mLineChart.getXAxis();   // 设置X轴
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // With forced label count and granularity 1, the axis from 0 to size-1 gets one label
            // per entry. For 7 keys the axis runs 0 to 6 with 7 labels.
            xAxis.setLabelCount(yValues1.size(), true);
            xAxis.setGranularity(1.0f);
            xAxis.setAxisMaximum(yValues1.size() -1);
            xAxis.setAxisMinimum(0f);
            xAxis.setGridColor(Color.TRANSPARENT);

            // Each axis value is cast to an index into weeks. This works because the axis is
            // pinned to the whole numbers 0..size-1 above.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return weeks.get((int) value);
                }
            });

            LineDataSet set1;
            LineDataSet set2;
            LineDataSet set3;

            // Three lines share the x axis: order count, average order value and effective orders.
            // Each has its own fixed colour for both line and circles, and is drawn as a smoothed
            // curve.
            set1 = new LineDataSet(yValues1, "订单数");
            set2 = new LineDataSet(yValues2, "客单价");
            set3 = new LineDataSet(yValues3, "有效单");
            set1.setColor(Color.parseColor("#4384F7"));
            set1.setCircleColor(Color.parseColor("#4384F7"));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setColor(Color.parseColor("#FBC850"));
            set2.setCircleColor(Color.parseColor("#FBC850"));
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set3.setColor(Color.parseColor("#2FC57B"));
            set3.setCircleColor(Color.parseColor("#2FC57B"));
            set3.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData data = new LineData(set1, set2, set3);
            // invalidate redraws with the new data, and animateY then plays a 2-second vertical
            // reveal.
            mLineChart.setData(data);
            mLineChart.invalidate(); // 刷新
            mLineChart.animateY(2000);
        }
    }

    /**
     * 初始化柱形图
     */
    private void initBarChart() {
        mBarChart.setDrawBarShadow(false);
        // Returns without drawing until onSuccess has stored the turnover section.
        if (balanceBean != null) {
            Map<String, BusinessStatisticalBean.BalanceBean.MonthStatisticalBean> map = balanceBean.getMonth_statistical();

            final List<String> weeks = new ArrayList<>();
            List<BarEntry> yValues1 = new ArrayList<>();
            List<BarEntry> yValues2 = new ArrayList<>();
            int count = 0;
            // As in the line chart, bar index i is the map's i-th key in iteration order. Each key
            // gives two bars: the current value and the last-period value.
            for (Map.Entry<String, BusinessStatisticalBean.BalanceBean.MonthStatisticalBean> entry : map.entrySet()) {
                System.out.println("柱状图 key = " + entry.getKey() + ", value = " + count);
                weeks.add(entry.getKey());
                BusinessStatisticalBean.BalanceBean.MonthStatisticalBean bean = entry.getValue();
                yValues1.add(new BarEntry(count, (float) bean.getCurrent()));
                yValues2.add(new BarEntry(count, (float) bean.getLast()));
                count += 1;
            }

            BarDataSet set1 = new BarDataSet(yValues1, "营业额");
            set1.setColor(Color.BLUE);
            BarDataSet set2 = new BarDataSet(yValues2, "上月同比");
            set2.setColor(Color.GREEN);
            // The two data sets become a grouped pair per key: turnover in blue and the
            // previous-month comparison in green.
            BarData data = new BarData(set1, set2);
            mBarChart.setData(data);
            mBarChart.requestLayout();
            System.out.println("柱状图 yValues.size() = " + yValues1.size());
            float groupSpace = 0.06f;
            float barSpace = 0.02f;
            float barWidth = 0.45f;
            // The width must be set before groupBars, because grouping positions the bars using
            // the data's bar width. With a group width of exactly 1, group i starts at x = i.
            data.setBarWidth(barWidth);
            // (0.45 + 0.02) * 2 + 0.06 = 1.00 每个单位为1
            mBarChart.groupBars(0f, groupSpace, barSpace);// 设置各组间(组间距0.06)和柱子间(每组中柱子间距0.02)的间隔
            mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mBarChart.getXAxis().setAxisMinimum(0f);
            mBarChart.getXAxis().setLabelCount(yValues1.size(), false);
            // Group i spans from i to i+1, so the last group ends at size. The extra 0.5 leaves
            // space after it; for 7 keys the axis runs 0 to 7.5.
            mBarChart.getXAxis().setAxisMaximum(yValues1.size() + 0.5f);
            mBarChart.getXAxis().setGranularity(1.0f);
            // Centred labels sit at the group centres, such as 2.5 for the third group. The
            // formatter's int cast turns 2.5 into index 2.
            mBarChart.getXAxis().setCenterAxisLabels(true);
            mBarChart.getDescription().setEnabled(false);
            mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            mBarChart.getAxisRight().setEnabled(false);
            mBarChart.getAxisLeft().setAxisMinimum(0f);

            // 设置X轴的值（字符数组）
            mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {

                @Override
                public String getFormattedValue(float value) {
                    // Label positions outside 0 to size-1, such as one placed in the trailing 0.5
                    // gap, get an empty string instead of an index lookup.
                    if (value >= 0 && value < weeks.size()) {
                        return weeks.get((int) value);
                    } else {
                        return "";
                    }
                }
            });
        }
    }

    /**
     * 初始化漏斗图 week是否是7天
     */
    private void initFunnelChart(boolean week) {
        // 数据尚未加载时不处理
        if (monthStatisticalBean == null) {
            // Returns before any view lookup if the view section has not arrived yet. This covers
            // toggle taps made before the response.
            return;
        }

        TextView tv_views_count = findViewById(R.id.tv_views_count);  // 店铺浏览数
        TextView tv_order_count = findViewById(R.id.tv_order_count);  // 下单数
        TextView tv_payment_order_count = findViewById(R.id.tv_payment_order_count);  // 支付数
        TextView tv_complete_order = findViewById(R.id.tv_complete_order);  // 完成数
        TextView tv_view_rate = findViewById(R.id.tv_view_rate);  // 转化率  完成数/浏览数

        int completeOrder = 0;
        int paymentOrderCount = 0;
        int orderCount = 0;
        int viewsCount = 0;

        // True selects getWeek() and false selects getMonth(). Both must be non-null once
        // monthStatisticalBean is set, since neither is checked here.
        if (week) {
            completeOrder = monthStatisticalBean.getWeek().getComplete_order(); // 完成数
            paymentOrderCount = monthStatisticalBean.getWeek().getPayment_order_count(); // 付款数
            orderCount = monthStatisticalBean.getWeek().getOrder_count(); // 下单数
            viewsCount = monthStatisticalBean.getWeek().getViews_count(); // 店铺浏览数
        } else {
            completeOrder = monthStatisticalBean.getMonth().getComplete_order(); // 完成数
            paymentOrderCount = monthStatisticalBean.getMonth().getPayment_order_count(); // 付款数
            orderCount = monthStatisticalBean.getMonth().getOrder_count(); // 下单数
            viewsCount = monthStatisticalBean.getMonth().getViews_count(); // 店铺浏览数
        }

        TextViewUtil.setText(tv_views_count, "%s", viewsCount);
        TextViewUtil.setText(tv_order_count, "%s", orderCount);
        TextViewUtil.setText(tv_payment_order_count, "%s",paymentOrderCount);
        TextViewUtil.setText(tv_complete_order, "%s", completeOrder);
        // 转化率  完成数/浏览数
        if (viewsCount == 0) {
            TextViewUtil.setText(tv_view_rate, "0%");
        } else {
            // Completed orders divided by views, as a percentage with two decimals. The cast to
            // double comes before the division, so it is not integer division. For example, 3
            // completed out of 40 views gives 0.075 × 100 = "7.50%". The zero check above shows
            // "0%" instead of a division by zero.
            TextViewUtil.setText(tv_view_rate, String.format("%.2f", Double.valueOf((double) completeOrder / viewsCount) * 100) + "%");
        }


        // The four stages go into the list in the fixed order complete, paid, ordered, viewed.
        // Each label has the count appended, and each stage has its own colour and value string.
        List<FunnelData> dataList = new ArrayList<>();

        FunnelData funnelData1 = new FunnelData("完成数" + completeOrder, Color.parseColor("#FFEC3D"), String.valueOf(completeOrder));
        FunnelData funnelData2 = new FunnelData("支付数" + paymentOrderCount, Color.parseColor("#FFB240"), String.valueOf(paymentOrderCount));
        FunnelData funnelData3 = new FunnelData("下单数" + orderCount, Color.parseColor("#FF854B"), String.valueOf(orderCount));
        FunnelData funnelData4 = new FunnelData("查看数" + viewsCount, Color.parseColor("#FF5656"), String.valueOf(viewsCount));

        dataList.add(funnelData1);
        dataList.add(funnelData2);
        dataList.add(funnelData3);
        dataList.add(funnelData4);

        // Hands over a new list on every call, so switching week and month replaces the funnel
        // contents.
        mFunnelChart.setChartData(dataList);
    }

    /**
     * 初始化饼图
     */
    private void initPeiChart() {

        // Cleared even when accountBalanceBean is null, so a call without data leaves the list
        // empty.
        pieEntries.clear();
        if (accountBalanceBean != null) {
            // Two slices: current balance and cumulative income. With percent values on, balance
            // 300 and income 900 are drawn as 25% and 75%.
            pieEntries.add(new PieEntry((float) accountBalanceBean.getAccount_balance(), "账户余额"));
            pieEntries.add(new PieEntry((float) accountBalanceBean.getCumulative_income(), "累计收入"));

            mPieChart.setUsePercentValues(true); // 是否显示百分比的值，而不是原始值。这个会影响ValueSelectedListener中值的输出。默认为false
            mPieChart.getDescription().setEnabled(false); // 不显示该图表的描述
            mPieChart.setExtraOffsets(5 ,5, 5, 5); // 设置饼状图距离上下左右的偏移量，将留出空间用于ViewPortHandler中的轴和图例
            mPieChart.setDragDecelerationFrictionCoef(0.95f); // 触摸手势旋转饼状图时的减速摩擦系数
            mPieChart.setCenterText("饼状图");  // 设置将在PieChart的中间绘制一条文本
            mPieChart.setDrawHoleEnabled(true);   // 绘制饼状图中间的孔
            mPieChart.setHoleColor(Color.WHITE);  // 设置饼状图中间孔的颜色
            mPieChart.setTransparentCircleColor(Color.WHITE);   // 设置饼状图中间透明圈的颜色
            mPieChart.setTransparentCircleAlpha(110);  // 设置饼状图中间透明圈的透明度。介于0和255之间。0意味着完全透明，255意味着完全不透明
            mPieChart.setHoleRadius(28f);   // 设置饼状图中间的孔半径作为饼状图半径的百分比，半径的28％孔，或设置为0以禁用绘制此孔
            mPieChart.setTransparentCircleRadius(31f);   // 设置饼状图中透明圈的大小，以扩大或缩小尺寸
            mPieChart.setDrawCenterText(true);   // 设置是否应在饼状图的中间绘制打孔的文本
            mPieChart.setRotationAngle(0);   // 调用此方法将饼状图设置为给定角度
            mPieChart.setRotationEnabled(true);    // 将此设置为true允许通过触摸手势旋转饼状图
            mPieChart.setHighlightPerTapEnabled(true);   // 饼状图的突起点击效果
            mPieChart.animateY(1400, Easing.EaseInOutQuad); // Y轴方向动画，时长1400毫秒
            Legend l = mPieChart.getLegend();   // 获取饼状图上的Legend
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);   // 设置图示的垂直对齐方式
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);  // 设置图示的水平对齐方式
            l.setOrientation(Legend.LegendOrientation.VERTICAL); // 与图表的方向相关的图例的方向.水平或者垂直的。如果他的方向为水平，他可以在图表底下显示多个模块。如果他的方向为竖直，将直接放在图表的右边。
            l.setDrawInside(false);  // 如果设置为true，则图例将在内部绘制（容器内）。否则，它将在图表下方的它自己的区域内绘制。
            l.setXEntrySpace(7f);  // 图例条目的水平间距
            l.setYEntrySpace(0f);  // 图例条目的垂直间距
            l.setYOffset(0f);   // 图例在Y轴方向的偏移量
            mPieChart.setEntryLabelColor(Color.WHITE); // 设置每个   Entry "Entry的值标签"的颜色
            mPieChart.setEntryLabelTextSize(12f); // 设置每个Entry "Entry的值标签"的字体的大小

            // 设置饼状图扇形上每条数据的属性
            PieDataSet dataSet = new PieDataSet(pieEntries, "数据说明");
            dataSet.setDrawIcons(false); // 是否绘制进入PieDataSet的Entry对象的图标
            dataSet.setSliceSpace(3f); // 饼状图block之间的距离
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);  // 触摸之后，该Entry距离中心的距离

            // 添加颜色
            ArrayList<Integer> colors = new ArrayList<>();

            // The five library palettes plus holo blue are joined into one colour list for the
            // data set. With two slices, only the front of the list is used.
            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }
            for (int c : ColorTemplate.JOYFUL_COLORS) {
                colors.add(c);
            }
            for (int c : ColorTemplate.COLORFUL_COLORS){
                colors.add(c);
            }
            for (int c : ColorTemplate.LIBERTY_COLORS) {
                colors.add(c);
            }
            for (int c : ColorTemplate.PASTEL_COLORS) {
                colors.add(c);
            }
            colors.add(ColorTemplate.getHoloBlue());
            dataSet.setColors(colors);
            // 添加一些样式
            PieData data = new PieData(dataSet);
            data.setDrawValues(true); // 是否将值绘制到饼状图内
            // PercentFormatter adds the percent sign to the values that setUsePercentValues has
            // already turned into shares of the total.
            data.setValueFormatter(new PercentFormatter());   //修改饼状图上字体显示的初始格式
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            mPieChart.setData(data);
            // Passing null clears any slice highlighted under the previous data before the redraw.
            mPieChart.highlightValues(null);
            mPieChart.invalidate();
        }
    }

    @Override
    public void onFail(String msg) {
        // Only closes the inherited loading dialog. The message is not shown, and fields and
        // charts keep whatever they held before.
        loadingDialog.close();
    }

    @Override
    public void onSuccess(final BusinessStatisticalBean data) {
        // The dialog is closed first, so it is dismissed even when data is null.
        loadingDialog.close();
        if (data != null) {
            TextView tv_today_turnover = findViewById(R.id.tv_today_turnover);   // 今日营业额
            TextView tv_orders_count = findViewById(R.id.tv_orders_count);   // 今日订单数
            TextView tv_order_average = findViewById(R.id.tv_order_average);   // 今日客单价
            TextView tv_view_count = findViewById(R.id.tv_view_count);   // 今日店铺浏览数
            TextView tv_rate = findViewById(R.id.tv_rate);   // 今日转化率
            TextView tv_account_balance = findViewById(R.id.tv_account_balance);   // 账户余额

            // The banner section only fills text views, and none of the four banner figures has a
            // chart.
            if (data.getBanner() != null) {
                // 仪表盘模块
                TextViewUtil.setText(tv_today_turnover, "%s", data.getBanner().getToday_turnover());
                TextViewUtil.setText(tv_orders_count, "%s",data.getBanner().getOrders_count());
                TextViewUtil.setText(tv_order_average, "%s", data.getBanner().getOrder_average());
                TextViewUtil.setText(tv_view_count, "%s", data.getBanner().getView_count());

            }

            // 账户余额模块
            if (data.getAccount_balance() != null) {
                // The field must be stored before initPeiChart, because the builder reads the
                // field and not data.
                accountBalanceBean = data.getAccount_balance();
                TextView tv_pei_account_balance = findViewById(R.id.tv_pei_account_balance);   // 饼状图中的账户余额
                TextView tv_pei_cumulative_income = findViewById(R.id.tv_pei_cumulative_income);   // 饼状图中累计收入
                TextViewUtil.setText(tv_account_balance, "%s", data.getAccount_balance().getAccount_balance());
                TextViewUtil.setText(tv_pei_account_balance, "%s", data.getAccount_balance().getAccount_balance());
                TextViewUtil.setText(tv_pei_cumulative_income, "%s", data.getAccount_balance().getCumulative_income());
                // The pie is rebuilt on every response that has an account balance section.
                initPeiChart();
            }


            // 营业额统计模块
            if (data.getBalance() != null) {
                // Stored before initBarChart for the same reason: the builder reads balanceBean
                // and returns early while it is null.
                balanceBean = data.getBalance();
                TextView tv_balance_today_turnover = findViewById(R.id.tv_balance_today_turnover);   // 今日营业额
                TextView tv_balance_month_turnover = findViewById(R.id.tv_balance_month_turnover);   // 月营业额
                TextView tv_balance_day_on_day = findViewById(R.id.tv_balance_day_on_day);   // 日环比
                TextView tv_balance_month_on_month = findViewById(R.id.tv_balance_month_on_month);   // 月环比
                TextView tv_balance_day_on_day_gain = findViewById(R.id.tv_balance_day_on_day_gain);   // 日环比增长
                TextView tv_balance_month_on_month_gain = findViewById(R.id.tv_balance_month_on_month_gain);   // 月环比增长

                TextViewUtil.setText(tv_balance_today_turnover, "%s", data.getBalance().getToday_turnover());
                TextViewUtil.setText(tv_balance_month_turnover, "%s",data.getBalance().getMonth_turnover());
                TextViewUtil.setText(tv_balance_day_on_day, "%s", data.getBalance().getDay_on_day());
                TextViewUtil.setText(tv_balance_month_on_month, "%s",data.getBalance().getMonth_on_month());
                TextViewUtil.setText(tv_balance_day_on_day_gain, "%s", data.getBalance().getDay_on_day_gain());
                TextViewUtil.setText(tv_balance_month_on_month_gain, "%s", data.getBalance().getMonth_on_month_gain());

                initBarChart();
            }

            // 订单统计模块
            if (data.getOrder() != null) {
                // Stored before initLineChart, which draws only from orderBean.
                orderBean = data.getOrder();
                TextView tv_today_order_count = findViewById(R.id.tv_today_order_count);   // 今日订单数
                TextView tv_month_order_count = findViewById(R.id.tv_month_order_count);   // 月订单数
                TextView tv_today_order_effective = findViewById(R.id.tv_today_order_effective);   // 今日有效单数
                TextView tv_month_order_effective = findViewById(R.id.tv_month_order_effective);   // 月有效单数
                TextView tv_today_order_effective_gain = findViewById(R.id.tv_today_order_effective_gain);   // 今日日环比
                TextView tv_month_order_effective_gain = findViewById(R.id.tv_month_order_effective_gain);   // 月日环比
                TextView tv_today_order_average = findViewById(R.id.tv_today_order_average);   // 今日客单价
                TextView tv_month_order_average = findViewById(R.id.tv_month_order_average);   // 月客单价

                TextViewUtil.setText(tv_today_order_count, "%s", data.getOrder().getToday_order_count());
                TextViewUtil.setText(tv_month_order_count, "%s",data.getOrder().getMonth_order_count());
                TextViewUtil.setText(tv_today_order_effective, "%s", data.getOrder().getToday_order_effective());
                TextViewUtil.setText(tv_month_order_effective, "%s",data.getOrder().getMonth_order_effective());
                TextViewUtil.setText(tv_today_order_effective_gain, "%s",data.getOrder().getToday_order_effective_gain());
                TextViewUtil.setText(tv_month_order_effective_gain, "%s", data.getOrder().getMonth_order_effective_gain());
                TextViewUtil.setText(tv_today_order_average, "%s", data.getOrder().getToday_order_average());
                TextViewUtil.setText(tv_month_order_average, "%s", data.getOrder().getMonth_order_average());

                initLineChart();
            }

            // 漏斗图
            if (data.getView() != null) {
                TextViewUtil.setText(tv_rate, "%s", data.getView().getRate());
                // Stores the month and week figures and shows the month figures first, matching
                // the toggle's right label. tv_rate is filled only when the view section is
                // present.
                monthStatisticalBean = data.getView().getMonth_statistical();
                initFunnelChart(false);
            }
        }
    }
}
