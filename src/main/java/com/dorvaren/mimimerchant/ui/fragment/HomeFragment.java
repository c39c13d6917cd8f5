/*
 * Shows the merchant home screen: a three-column grid of six tiles that each open a management
 * screen, a header with store name, avatar and certification badge, today's figures, and a line
 * chart of fixed sample points. When the view is created it fills the grid, creates the index and
 * merchant-store presenters and asks for the merchant. The merchant reply fills the header and
 * then asks for the index figures, whose reply fills the counters and sets the application-wide
 * auth flag. The figures are requested again on resume and whenever the fragment is hidden or
 * shown. Butter Knife binds the views in onCreateView and releases them in onDestroyView, so the
 * view fields are usable only between those two calls.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.business.IndexContract;
import com.dorvaren.mimimerchant.mvp.contract.business.MerchantStoreContract;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.IndexBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.StoreBean;
import com.dorvaren.mimimerchant.mvp.presenter.business.IndexPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.business.MerchantStorePresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.activities.ActivitiesManageActivity;
import com.dorvaren.mimimerchant.ui.bank.BankListActivity;
import com.dorvaren.mimimerchant.ui.business.BusinessDataActivity;
import com.dorvaren.mimimerchant.ui.business.MerchantStoreActivity;
import com.dorvaren.mimimerchant.ui.classify.ServiceManageActivity;
import com.dorvaren.mimimerchant.ui.order.OrderManagerActivity;
import com.dorvaren.mimimerchant.ui.other.OtherSetActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.DividerGridItemDecoration;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;


/**
 * Implements two view contracts, so onSuccess is overloaded: the IndexBean version receives the
 * figures and the MerchantBean version receives the store profile.
 */
public class HomeFragment extends BaseMVPFragment implements IndexContract.View,MerchantStoreContract.View {

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound view
     * fields and the store-information click listener.
     */
    private Unbinder unbinder;

    private IndexPresenter indexPresenter;
    private MerchantStorePresenter merchantStorePresenter;

    /**
     * Created with the fragment, not the view, so it keeps its items across a recreated view;
     * onViewCreated clears it before refilling. Each row shows the icon and label of one Item.
     */
    BaseAdapter<Item> baseAdapter = new BaseAdapter<Item>(R.layout.item_home) {

        @Override
        protected void onBindData(RecyclerViewHolder holder, Item item) {
            AppCompatTextView tv = (AppCompatTextView) holder.findViewById(R.id.text);
            AppCompatImageView iv = (AppCompatImageView) holder.findViewById(R.id.iv_icon);
            // res_id is a drawable resource id, so Glide loads a local image here, not a URL.
            Glide.with(mContext).load(item.res_id).into(iv);

            TextViewUtil.setText(tv, "%s", item.text);
        }

        @Override
        protected void configRecyclerViewHolder(final RecyclerViewHolder holder) {
            // One listener is attached per holder, and the item is fetched from mDataSet through
            // holder.position at the moment of the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Item item = mDataSet.get(holder.position);
                    // Tiles are told apart by label, compared with the same string resources
                    // initRecycleData uses, so both stay in step when a label text changes; a
                    // label matching none of the six branches does nothing when tapped.
                    if (item.text.equals(getString(R.string.home_item_order_management))) {
                        ActivityUtils.startActivity(OrderManagerActivity.class);
                    }else if (item.text.equals(getString(R.string.home_item_service_management))){
                        ActivityUtils.startActivity(ServiceManageActivity.class);
                    }else if (item.text.equals(getString(R.string.home_item_activity_management))){
                        ActivityUtils.startActivity(ActivitiesManageActivity.class);
                    }else if (item.text.equals(getString(R.string.home_item_business_data))){
                        ActivityUtils.startActivity(BusinessDataActivity.class);
                    }else if (item.text.equals(getString(R.string.home_item_bank))){
                        ActivityUtils.startActivity(BankListActivity.class);
                    }else if (item.text.equals(getString(R.string.home_item_other_setting))){
                        ActivityUtils.startActivity(OtherSetActivity.class);
                    }
                }
            });
        }
    };

    /**
     * One grid tile: an icon resource id and a label, and the label is also the key that decides
     * which screen the tile opens.
     */
    class Item {
        int res_id;
        String text;

        public Item(int res_id, String text) {
            this.res_id = res_id;
            this.text = text;
        }
    }

    /**
     * Assigned by the binding made in onCreateView and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.id_recycler) RecyclerView mRecyclerView;
    @BindView(R.id.Line_chart) LineChart mLineChart;
    @BindView(R.id.iv_avatar) AppCompatImageView iv_avatar;
    @BindView(R.id.iv_certified) AppCompatImageView iv_certified;
    @BindView(R.id.tv_store_name) AppCompatTextView tv_store_name;
    @BindView(R.id.tv_today_turnover) AppCompatTextView tv_today_turnover;
    @BindView(R.id.tv_view_count) AppCompatTextView tv_view_count;
    @BindView(R.id.tv_orders_count) AppCompatTextView tv_orders_count;
    @BindView(R.id.tv_order_average) AppCompatTextView tv_order_average;
    @BindView(R.id.tv_allows) AppCompatTextView tv_allows;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Releases the bindings made in onCreateView; the view fields stay null from here until the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen here because onViewCreated, which runs next, reads mRecyclerView and
        // mLineChart.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Requests the figures on every visibility change, both when hidden and when shown, since the
     * hidden flag is not checked; the null check skips it before onViewCreated has made the
     * presenter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (indexPresenter != null) {
            indexPresenter.index();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first display the presenter exists because onViewCreated runs before onResume, so
        // index is requested here and again from the merchant reply.
        if (indexPresenter != null) {
            indexPresenter.index();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three columns: the six tiles from initRecycleData lay out as two rows of 3.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        mRecyclerView.setAdapter(baseAdapter);
        // The adapter keeps its items across a recreated view, so clearing before addAll keeps the
        // six tiles from appearing twice.
        baseAdapter.clear();
        baseAdapter.addAll(initRecycleData());

        // Both presenters are constructed anew for each view and registered through
        // addToPresenterManager.
        indexPresenter = new IndexPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(indexPresenter);

        merchantStorePresenter = new MerchantStorePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(merchantStorePresenter);
        // Only the merchant is requested here; its success handler chains the index request.
        merchantStorePresenter.merchant();

        // Runs last, once the chart view is bound.
        initLineChart();
    }

    @OnClick({
            R.id.iv_store_information,
    })
    public void iv_store_information(View view){
        ActivityUtils.startActivity(MerchantStoreActivity.class);
    }

    /**
     * List order is grid order: with three columns the first three tiles form the top row.
     */
    private List<Item>initRecycleData(){
        List<Item> list = new ArrayList<>();
        list.add(new Item(R.mipmap.icon_home_order, getString(R.string.home_item_order_management)));
        list.add(new Item(R.mipmap.icon_home_service,getString(R.string.home_item_service_management)));
        list.add(new Item(R.mipmap.icon_home_activity, getString(R.string.home_item_activity_management)));
        list.add(new Item(R.mipmap.icon_home_business_data, getString(R.string.home_item_business_data)));
        list.add(new Item(R.mipmap.icon_home_bank, getString(R.string.home_item_bank)));
        list.add(new Item(R.mipmap.icon_home_other_setting,getString(R.string.home_item_other_setting)));
        return list;
    }


    /**
     * Chart parts cached by initLineChart; setXYAxis reads mLegend from here, not from a
     * parameter, so it has to be set first.
     */
    YAxis mLeftYAxis; //获取左边的轴线
    YAxis mRightYAxis; //获取右边的轴线
    LineData mLineData; //折线数据
    Legend mLegend;   //设置表格的注解
    XAxis mXAxis;  //获取x轴线
    LimitLine mLimitline;
    /**
     * Configures the chart in a fixed order: fetch axes and legend, attach an empty LineData, set
     * behaviour, style axes and legend, then let initLine replace the data with its sample line.
     */
    public void initLineChart (){

        mXAxis = mLineChart.getXAxis();
        mLeftYAxis = mLineChart.getAxisLeft();
        mRightYAxis = mLineChart.getAxisRight();
        mLegend = mLineChart.getLegend();
        mLineData = new LineData();
        mLineChart.setData(mLineData);
        setChartBasicAttr(mLineChart);

        setXYAxis(mLineChart, mXAxis, mLeftYAxis, mRightYAxis);
        initLine();
    }

    /**
     * Turns off the grid background, draws a border, allows drag, pinch-zoom and touch, and
     * animates both axes over 1500 ms.
     */
    void  setChartBasicAttr(LineChart lineChart)
    {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(true);

        lineChart.setDragEnabled(true); //可以拖动
        lineChart.setScaleEnabled(true); //可以缩放
        lineChart.setTouchEnabled(true);  //可触摸
        lineChart.animateY(1500);
        lineChart.animateX(1500);
    }

    void  setXYAxis(LineChart lineChart, XAxis xAxis, YAxis leftYAxis, YAxis rightYAxis)
    {
        // X labels sit under the chart; granularity 1 keeps labels at least one unit apart when
        // zoomed in, and all three axes start at zero.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        leftYAxis.setAxisMinimum(0f);

        rightYAxis.setAxisMinimum(0f);


        //设置表格的标示
        mLegend.setForm(Legend.LegendForm.LINE); //设置图示为线样式
        mLegend.setTextSize(12f); //设置文字大小
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置图示的位置在下方
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置图示的位置在左边
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图示的组件的位置为水平放置
        mLegend.setDrawInside(false); //设置图示在表格的外部
        /**
         * 至此：表格的基本配置算是完成了，剩下的表格的内部具体功能。
         * 包括折线表格的折线样式
         */
    }
    /**
     * 初始化折线表格的属性
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color); //折线的颜色
        lineDataSet.setCircleColor(color);  //折线点的颜色
        lineDataSet.setDrawCircleHole(false); //设置曲线值的圆点是实心还是空心
        lineDataSet.setLineWidth(2f); //折线的粗细
        lineDataSet.setCircleRadius(3f); //折线点的半径
        lineDataSet.setValueTextSize(10f); //折线点上数值的大小
        lineDataSet.setDrawFilled(true); //填充折线下方区域

        lineDataSet.setFormLineWidth(1f);

        lineDataSet.setFormSize(15f);
        // initLine passes null, so its sample line is drawn as a smooth cubic curve; any mode
        // given is used as is.
        if (mode == null) {
            //将曲线转换为平滑的线
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }
    }

    List<Entry> mEntries1 = new ArrayList<>();
    /**
     * Entries are x/y pairs with x ascending from 10 to 200, since a line chart expects its
     * entries sorted by x. The list is a field, so it outlives a recreated view; clearing first
     * keeps the points from doubling.
     */
    void initLine(){
        mEntries1.clear();
        mEntries1.add(new Entry(10, 50));
        mEntries1.add(new Entry(50, 90));
        mEntries1.add(new Entry(70, 180));
        mEntries1.add(new Entry(80, 120));
        mEntries1.add(new Entry(90, 140));
        mEntries1.add(new Entry(140, 60));
        mEntries1.add(new Entry(175, 165));
        mEntries1.add(new Entry(200, 150));
        // The second argument is the label the legend shows for this line.
        LineDataSet set1 = new LineDataSet(mEntries1, "实时成交（百元）");
        initLineDataSet(set1, getResources().getColor(R.color.colorLineBlue), null);
        mLineChart.getDescription().setText("今日营业额");
        // A new LineData holding only this set replaces the empty one attached in initLineChart,
        // so mLineData is no longer the chart's data after this.
        LineData lineData = new LineData(set1);
        mLineChart.setData(lineData);
        // Asks the chart to redraw with the new data.
        mLineChart.invalidate();
    }

    /**
     * Fills today's figures; a null bean only closes the loading dialog and leaves the views as
     * they were.
     */
    @Override
    public void onSuccess(IndexBean bean) {
        loadingDialog.close();

        if (bean != null) {
            TextViewUtil.setText(tv_today_turnover, "%s", bean.getToday_turnover());
            TextViewUtil.setText(tv_view_count, "%s", bean.getView_count());
            TextViewUtil.setText(tv_order_average, "%s", bean.getOrder_average());
            TextViewUtil.setText(tv_orders_count, "%s", bean.getOrders_count());
            // The follower count is followed by a fixed suffix in the same format string.
            TextViewUtil.setText(tv_allows, "%s人已关注", bean.getAllows());

            // Only the exact string "1" counts as certified: a state of "0", "2" or null gives the
            // not-certified badge and sets auth to false, and comparing from the literal side
            // keeps a null state from throwing.
            if ("1".equals(bean.getState())) {
                iv_certified.setImageResource(R.mipmap.icon_certified);
                BaseApplication.getInstance().setAuth(true);
            } else {
                iv_certified.setImageResource(R.mipmap.icon_not_certified);
                BaseApplication.getInstance().setAuth(false);
            }
        }
    }

    /**
     * Only closes the loading dialog; counters and header keep whatever they showed before.
     */
    @Override
    public void onFail(String msg) {
        loadingDialog.close();
    }

    @Override
    public void onSuccess(MerchantBean bean) {
        loadingDialog.close();
        if (bean != null) {
            TextViewUtil.setText(tv_store_name, "%s", bean.getMerchant_name());
            // The avatar path goes through formatUri before Glide loads it, and CircleCrop draws
            // it as a circle.
            Glide.with(mContext).load(BaseApplication.getInstance().formatUri(bean.getMerchant_avatar())).apply(new RequestOptions().transform(new CircleCrop())).into(iv_avatar);

            // The index request is chained here, so a null merchant reply or a failure sends no
            // index request from this path.
            indexPresenter.index();
        }
    }

    @Override
    public void onStores(List<StoreBean> list) {
        // The list is not shown; the reply only closes the loading dialog.
        loadingDialog.close();
    }
}
