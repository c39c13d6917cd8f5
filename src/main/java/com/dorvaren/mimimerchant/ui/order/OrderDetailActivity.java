/*
 * Shows one order. It reads the order number from the launching intent and asks
 * OrderDetailPresenter for the order in onCreate and again in onRestart. When OrderDetailSuccess
 * delivers the result, it fills the header fields, item list and money totals. Item rows are drawn
 * by the baseAdapter field, which exists before onCreate attaches it to the RecyclerView because
 * field initializers run at construction. The phone icon opens a call dialog for the buyer's
 * number, and the code button opens ScanCodeActivity; returning from it triggers onRestart and a
 * fresh load.
 */
package com.dorvaren.mimimerchant.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPActivity;
import com.dorvaren.mimimerchant.mvp.contract.order.OrderDetailContract;
import com.dorvaren.mimimerchant.mvp.contract.order.bean.OrderDetailBean;
import com.dorvaren.mimimerchant.mvp.presenter.order.OrderDetailPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.other.ScanCodeActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.CallTelDialog;
import com.dorvaren.mimimerchant.widget.GlideRoundTransform;

import java.util.List;
import java.util.Map;

/*
* 订单详情
* */
public class OrderDetailActivity extends BaseMVPActivity implements OrderDetailContract.View {

    //订单编号
    public static final String EXTRA_ORDER_NUMBER = "order_number";

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_pay_name)
    TextView tv_pay_name;
    @BindView(R.id.tv_pay_tel)
    TextView tv_pay_tel;
    @BindView(R.id.tv_shop_total)
    TextView tv_shop_total;
    @BindView(R.id.tv_shop_discount)
    TextView tv_shop_discount;
    @BindView(R.id.tv_shop_coupon)
    TextView tv_shop_coupon;
    @BindView(R.id.tv_real_pay_price)
    TextView tv_real_pay_price;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_btn_code)
    TextView tv_btn_code;

    private OrderDetailPresenter orderDetailPresenter;

    private String order_number;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initTitle();
        setTitle("订单详情");

        // Read once; the same value is reused by the reload in onRestart.
        order_number = getIntent().getStringExtra(EXTRA_ORDER_NUMBER);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(baseAdapter);

        orderDetailPresenter = new OrderDetailPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(orderDetailPresenter);

        orderDetailPresenter.orderDetail(order_number);
    }

    // Back from verifying the order by its code: the order is read again.
    @Override
    protected void onRestart() {
        super.onRestart();
        orderDetailPresenter.orderDetail(order_number);
    }

    /**
     * Each row shows the goods name, the quantity as "x2" and the unit price in red with a yuan
     * sign. It also shows the item icon, loaded by Glide with corners rounded by 8.
     */
    BaseAdapter<OrderDetailBean.ItemsBean> baseAdapter = new BaseAdapter<OrderDetailBean.ItemsBean>(R.layout.activity_order_detail_gud) {

        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder helper) {
        }

        @Override
        protected void onBindData(RecyclerViewHolder helper, OrderDetailBean.ItemsBean item) {
            AppCompatImageView goodsIcon = (AppCompatImageView) helper.findViewById(R.id.iv_logo);
            TextView tv_gud_name = (TextView) helper.findViewById(R.id.tv_gud_name);
            TextView tv_describe = (TextView) helper.findViewById(R.id.tv_describe);
            TextView tv_price = (TextView) helper.findViewById(R.id.tv_price);
            TextView tv_number = (TextView) helper.findViewById(R.id.tv_number);
            TextViewUtil.setText(tv_gud_name, "%s", item.getGuds_name());
            TextViewUtil.setText(tv_number, "x%s", item.getQuantity());
            TextViewUtil.setHtml(tv_price, "<font color='#FF0000'>¥%s</font>", item.getUnit_price());

            // The stored icon path goes through formatUri before Glide loads it.
            String imgURL = BaseApplication.getInstance().formatUri(item.getItem_icon_img());
            Glide.with(OrderDetailActivity.this)
                    .load(imgURL)
                    .apply(new RequestOptions()
                    .transform(new GlideRoundTransform(8))
                    )
                    .into(goodsIcon);
        }
    };


    //拨打电话
    @OnClick(R.id.iv_call_tel)public void iv_call_tel(View view)
    {
        // The number comes from the user's user_name, set in initData. While that text is empty, a
        // toast is shown instead of the dialog.
        if (!TextUtils.isEmpty(tv_pay_tel.getText()))
        {
            new CallTelDialog(OrderDetailActivity.this, tv_pay_tel.getText().toString()).show();
        }else
        {
            ToastUtils.showShort("未获取号码");
        }
    }

    //使用核销码
    @OnClick(R.id.tv_btn_code)public void tv_btn_code(View view) {
        // No order number is passed to ScanCodeActivity.
        ActivityUtils.startActivity(ScanCodeActivity.class);
    }


    private void initData(OrderDetailBean orderDetailBean)
    {
        tv_hint.setVisibility(View.GONE);
        // When the application holds no order-state data, neither the state lookup nor the unpaid
        // override runs, and the label keeps its previous text.
        if (BaseApplication.getInstance().getOrderStatesBean() != null)
        {
            Map<String, String> map = BaseApplication.getInstance().getOrderStatesBean().getState();
            if (map != null) {
                // State codes are looked up in the application's state map, and "新订单" is shown as
                // "待使用". A code the map lacks shows an empty state.
                TextViewUtil.setText(tv_state, "%s", "新订单".equals(map.get(orderDetailBean.getState())) ? "待使用" : map.get(orderDetailBean.getState()));
            }
            // A payment_state of "1" replaces any looked-up state with "待付款", which also hides the
            // code button below.
            if(orderDetailBean.getPayment_state().equals("1")){
                TextViewUtil.setText(tv_state, "%s", "待付款");
            }

        }

        // The code button is visible only for orders shown as "待使用". INVISIBLE keeps its space in
        // the layout.
        tv_btn_code.setVisibility(tv_state.getText().equals("待使用") ? View.VISIBLE : View.INVISIBLE);

        TextViewUtil.setText(tv_order_no, "%s", orderDetailBean.getOrder_no());
        TextViewUtil.setText(tv_create_time, "%s", orderDetailBean.getCreated_at());
        OrderDetailBean.UserBean userBean = orderDetailBean.getUser();
        if (userBean != null)
        {
            TextViewUtil.setText(tv_pay_name, "%s", userBean.getNickname());
            TextViewUtil.setText(tv_pay_tel, "%s", userBean.getUser_name());
        }

        //下单信息
        List<OrderDetailBean.ItemsBean> items = orderDetailBean.getItems();
        // Clearing before adding keeps the list from doubling when onRestart loads the order
        // again.
        baseAdapter.clear();
        baseAdapter.addAll(items);
        // The paid amount is the server's total parsed as a float, so "25.5" shows ¥25.50. It is
        // not derived from the sums computed below, and a non-numeric total makes parseFloat throw
        // NumberFormatException.
        TextViewUtil.setHtml(tv_real_pay_price, "实付金额：<font color='#FF0000'>¥%.2f</font>", Float.parseFloat(orderDetailBean.getTotal()));


        // The three totals are summed across all items: goods as unit price times quantity, and
        // adjustment amounts by type.
        Double guds_total = 0.00;       //商品总额
        Double Discounted = 0.00;       //折扣
        Double coupon = 0.00;           //优惠券

        for (int i = 0; i < items.size(); i++)
        {
            OrderDetailBean.ItemsBean itemsBean = items.get(i);
            Float price = Float.parseFloat(itemsBean.getUnit_price());
            // Example: items of 2 × "12.50" and 1 × "3" give 28.0, shown as ¥28.00.
            guds_total = guds_total + price * itemsBean.getQuantity();      //商品总额

            //获取到折扣和优惠信息
            List<OrderDetailBean.ItemsBean.OrderUnitsBean> order_units = itemsBean.getOrder_units();
            for (int j = 0; j < order_units.size(); j++)
            {
                List<OrderDetailBean.ItemsBean.OrderUnitsBean.AdjustmentsBean> adjustments = order_units.get(j).getAdjustments();
                for (int k = 0; k < adjustments.size(); k++){
                    OrderDetailBean.ItemsBean.OrderUnitsBean.AdjustmentsBean bean = adjustments.get(k);
                    String price_s = bean.getAmount();
                    // Only "discount_activity" and "coupon" adjustments are counted, and other
                    // types are skipped. Amounts are added as given after StrToDouble converts the
                    // strings. Example: coupons "3" and "2" on different units show ¥5.00.
                    if (bean.getType().equals("discount_activity")) {
                        Discounted = Discounted + TextViewUtil.StrToDouble(price_s);
                    } else if (bean.getType().equals("coupon")) {
                        coupon = coupon + TextViewUtil.StrToDouble(price_s);
                    }
                }
            }
        }


        TextViewUtil.setText(tv_shop_total, "¥%.2f", guds_total);
        TextViewUtil.setText(tv_shop_discount, "¥%.2f", Discounted);
        TextViewUtil.setText(tv_shop_coupon, "¥%.2f", coupon);
    }


    /**
     * On failure the dialog closes and the screen keeps whatever it showed before.
     */
    @Override
    public void onFail(String message) {
        loadingDialog.close();
    }

    /**
     * Each successful load replaces every shown field and the item list with the new bean's data.
     */
    @Override
    public void OrderDetailSuccess(OrderDetailBean orderDetailBean) {
        loadingDialog.close();
        initData(orderDetailBean);
    }

}
