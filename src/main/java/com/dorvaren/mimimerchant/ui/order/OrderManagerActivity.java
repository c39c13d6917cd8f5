/*
 * Shows the merchant's orders one page at a time and opens an order's detail screen when a row is
 * tapped. The list can be filtered by order state and by a one-day date range. Pull-to-refresh,
 * load-more and the two filter popups each change page, state or the date fields, then call
 * onPageRefresh, which asks the presenter for that page. List replies arrive in onOrdersSuccess
 * and failures in onFail. onResume fetches the order states each time the screen returns, and
 * onStatus loads them into the one popup that serves as both the state menu and the date picker.
 */
package com.dorvaren.mimimerchant.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.order.OrderManagerContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderStatesBean;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrdersBean;
import com.dorvaren.mimimerchant.mvp.presenter.order.OrderManagerPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.CalendarUtil;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.CallTelDialog;
import com.dorvaren.mimimerchant.widget.DefaultPopupWindow;
import com.dorvaren.mimimerchant.widget.GlideRoundTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The fields marked with BindView are filled in by OrderManagerActivity_ViewBinding, so they hold
 * views only while the binding is in place.
 */
public class OrderManagerActivity extends BaseMVPActivity implements OrderManagerContract.View {
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_spinner)
    AppCompatTextView tvSpinner;
    @BindView(R.id.view_no_data)
    LinearLayout view_no_data;

    private OrderManagerPresenter orderManagerPresenter;
    /**
     * One popup instance serves both the state menu and the date picker. Whichever of tv_spinner,
     * tvTime or onStatus runs first creates it, and onDestroy dismisses it.
     */
    private DefaultPopupWindow defaultPopupWindow;
    /**
     * Order state filter sent with every list request. -2 is the starting value and also the value
     * chosen by the popup item whose status is "-2".
     */
    private int state = -2;
    /**
     * Page number of the next request, starting at 1. Refresh and both filters reset it to 1, and
     * load-more adds one.
     */
    private int page = 1;
    // The page of the last list reply; a failed request sets page back to it.
    private int loadedPage = 1;
    /**
     * Date bounds as yyyy-MM-dd strings. Both stay null until a day is picked, so the first
     * requests carry no date range.
     */
    private String start_time = null;
    private String end_time = null;
    private String TAG = "OrderManagerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);

        initTitle();
        setTitle("订单管理");

        // The presenter must exist before onPageRefresh below, because that call uses it straight
        // away.
        orderManagerPresenter = new OrderManagerPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(orderManagerPresenter);

        initView();

        // The first page is requested before the refresh listeners are attached.
        onPageRefresh();

        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the header animation after 2000 ms whatever the reply,
                // so the animation does not wait for onOrdersSuccess.
                refreshLayout.finishRefresh(2000);
                page = 1;
                onPageRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
                // The page number moves forward before the request is sent. onFail sets it back
                // to the last page that arrived.
                ++page;
                onPageRefresh();
            }
        });
    }

    /**
     * Every list request goes through here with the current page, state and dates, sorted "desc".
     * It opens the loading dialog that onFail, onOrdersSuccess and onStatus close.
     */
    private void onPageRefresh() {
        showLoadingDialog();
        orderManagerPresenter.orders("desc", page, state, start_time, end_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state list is requested on every resume, so returning from another screen reloads
        // the menu entries.
        orderManagerPresenter.orderStates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(defaultPopupWindow != null) {
            defaultPopupWindow.dismiss();
            defaultPopupWindow = null;
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(getRecyclerViewDivider(R.drawable.inset_recyclerview_divider_5dp));
        mRecyclerView.setAdapter(baseAdapter);
    }

    @OnClick(R.id.call_tel)
    public void call_tel(View view) {
        new CallTelDialog(this, "02355500100").show();
    }

    @OnClick(R.id.tv_spinner)
    public void tv_spinner(View view) {
        // Reusing the popup keeps the state list set by onStatus. setType(0) shows it as the state
        // menu, and tvTime uses type 1 for the date picker.
        if(defaultPopupWindow == null)
            defaultPopupWindow = new DefaultPopupWindow(this);
        defaultPopupWindow.setType(0);
        defaultPopupWindow.setOnClickListener(onClickListener);
        defaultPopupWindow.showAsDropDown(mTitleBack, 0, 0);
    }

    @OnClick(R.id.tv_time)
    public void tvTime(View view) {
        if(defaultPopupWindow == null)
            defaultPopupWindow = new DefaultPopupWindow(this);
        defaultPopupWindow.setType(1);
        defaultPopupWindow.setOnClickListener(onClickListener);
        defaultPopupWindow.showAsDropDown(mTitleBack, 0, 0);
    }

    /**
     * Shared by both popup modes: onClick handles a state choice and sure handles a picked day.
     * Each resets page to 1, so the reply replaces the list.
     */
    DefaultPopupWindow.OnClickListener onClickListener = new DefaultPopupWindow.OnClickListener() {
        @Override
        public void onClick(DefaultPopupWindow.Item item) {
            tvSpinner.setText(item.getName());
            page = 1;
            // Both branches give -2 for "-2". parseInt throws NumberFormatException for any status
            // that is not a number.
            if(item.getStatue().equals("-2")) {
                state = -2;
            }else {
                state = Integer.parseInt(item.getStatue());
            }
            onPageRefresh();
        }

        @Override
        public void sure(Calendar calendar) {
            defaultPopupWindow.dismiss();
            tvTime.setText(CalendarUtil.format(calendar, "yyyy-MM-dd"));
            start_time = CalendarUtil.format(calendar, "yyyy-MM-dd");
            // Calendar.add changes the caller's calendar, so it runs only after start_time is
            // formatted. Picking day d gives start d and end d+1.
            calendar.add(Calendar.DATE, 1);
            end_time = CalendarUtil.format(calendar, "yyyy-MM-dd");
            page = 1;
            onPageRefresh();
        }
    };

    @Override
    public void onFail(String error) {
        loadingDialog.close();
        // Restores the page of the last reply. After a failed load-more from page 2 to 3, page is
        // 2 again, and the next load-more asks for 3.
        page = loadedPage;
    }

    @Override
    public void onOrdersSuccess(OrdersBean body) {
        loadingDialog.close();
        loadedPage = page;
        if(body != null) {
            // The server's current page, compared as a string, decides how the reply is merged:
            // "1" replaces the list, and any other page is appended.
            if(body.getCurrent_page().equals("1")) {
                baseAdapter.clear();
                baseAdapter.addAll(body.getData());
            }else {
                baseAdapter.addAll(body.getData());
            }
        }
        // The empty view follows the adapter's count, so it also shows when body is null and no
        // rows were loaded before.
        view_no_data.setVisibility(baseAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStatus(OrderStatesBean body) {
        loadingDialog.close();
        // Each map entry becomes one popup item, built with the key and then the value, in the
        // map's iteration order.
        Map<String, String> map = body.getState();
        List<DefaultPopupWindow.Item> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            items.add(new DefaultPopupWindow.Item(entry.getKey(), entry.getValue()));
        }
        // The state list can arrive before the popup has ever been opened, so the popup is created
        // here when needed.
        if(defaultPopupWindow == null)
            defaultPopupWindow = new DefaultPopupWindow(this);
        defaultPopupWindow.setList(items);
    }

    BaseAdapter<OrdersBean.DataBean> baseAdapter = new BaseAdapter<OrdersBean.DataBean>(R.layout.item_order) {
        @Override
        protected void configRecyclerViewHolder(final RecyclerViewHolder holder) {
            // applySingleDebouncing drops rapid repeat taps, so one tap opens one detail screen.
            ClickUtils.applySingleDebouncing(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not when the listener is attached, because
                    // the holder is reused for other rows.
                    OrdersBean.DataBean dataBean = mDataSet.get(holder.position);
                    Intent intent = new Intent(OrderManagerActivity.this, OrderDetailActivity.class);
                    intent.putExtra(OrderDetailActivity.EXTRA_ORDER_NUMBER, dataBean.getOrder_no());
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, OrdersBean.DataBean order) {
            ImageView iv_logo = holder.findViewById(R.id.iv_logo);
            TextView tv_state = holder.findViewById(R.id.tv_state);
            TextView tv_date = holder.findViewById(R.id.tv_time);
            TextView tv_time_hm = holder.findViewById(R.id.tv_time_hm);
            TextView tv_gud_name = holder.findViewById(R.id.tv_gud_name);
            TextView tv_gud_num = holder.findViewById(R.id.tv_gud_num);
            TextView tv_price = holder.findViewById(R.id.tv_price);
            TextView tv_order_no = holder.findViewById(R.id.tv_order_no);

            try {
                // created_at is parsed first, so a date that will not parse throws before any view
                // of this row is set.
                Date date = CalendarUtil.parse(order.getCreated_at(), "yyyy-MM-dd HH:mm:ss");
                TextViewUtil.setText(tv_state, "%s", order.getStateName());
                TextViewUtil.setText(tv_date, "%s", CalendarUtil.format(date, "yyyy-MM-dd"));
                TextViewUtil.setText(tv_time_hm, "%s", CalendarUtil.format(date, "HH:mm"));
                TextViewUtil.setHtml(tv_price, "实付：<font color='#FF0000'>¥%s</font>", order.getTotal());
                TextViewUtil.setText(tv_order_no, "订单编号:%s", order.getOrder_no());
                List<OrdersBean.DataBean.ItemsBean> items = order.getItems();
                // When payment_state is 1, the payment state name replaces the order state name
                // set just above.
                if (order.getPayment_state() == 1) {
                    TextViewUtil.setText(tv_state, "%s", order.getPaymentStateName());
                }
                // Rows are recycled, so name, quantity and image are cleared before the loop
                // refills them.
                TextViewUtil.setText(tv_gud_name, "");
                TextViewUtil.setText(tv_gud_num, "");
                // clear cancels any image load still pending for this view from the row it showed
                // before.
                Glide.with(OrderManagerActivity.this).clear(iv_logo);
                for (int i = 0; i < items.size(); i++) {
                    OrdersBean.DataBean.ItemsBean itemsBean = items.get(i);
                    // Only the first item is shown. With no items, the name, quantity and logo
                    // views stay empty, as cleared above.
                    if (i == 0) {
                        TextViewUtil.setText(tv_gud_name, "%s", itemsBean.getGuds_name());
                        TextViewUtil.setText(tv_gud_num, "数量:%s", itemsBean.getQuantity());
                        String item_icon_img = BaseApplication.getInstance().formatUri(itemsBean.getItem_icon_img());
                        Glide.with(OrderManagerActivity.this).load(item_icon_img)
                                .apply(new RequestOptions().transform(new GlideRoundTransform(8)))
                                .into(iv_logo);
                    }
                }
            }catch (Exception e) {
                // Any exception is only logged, and the row keeps whatever was set before it was
                // thrown.
                Log.e(TAG, "onBindData: ", e);
            }
        }
    };
}
