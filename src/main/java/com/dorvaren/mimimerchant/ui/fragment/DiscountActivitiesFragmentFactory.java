/*
 * Shows the merchant's discount promotions in a swipeable list and lets the user open, add or
 * delete them. On every resume, ActivitiesPresenter is asked for the "discount_activity" list, and
 * onListCouponBean swaps the result into the adapter. A row's single right-hand delete button
 * opens a confirm dialog whose sure() sends the merchant number and item code to
 * DelPromotionPresenter, and onDelSuccess reloads the list. Tapping a row or the add button starts
 * AddDiscountActivitiesActivity, with the row's CouponBean as the "bean" extra in the first case.
 * onAttach must precede view setup for mContext, and onViewCreated must precede onResume for the
 * presenters.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.activities.ActivitiesContract;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.contract.business.bean.MerchantBean;
import com.dorvaren.mimimerchant.mvp.contract.coupon.DelPromotionContract;
import com.dorvaren.mimimerchant.mvp.presenter.activities.ActivitiesPresenter;
import com.dorvaren.mimimerchant.mvp.presenter.coupon.DelPromotionPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.ui.activities.AddDiscountActivitiesActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.DefaultSubTitleDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 折扣活动
 */
public class DiscountActivitiesFragmentFactory extends BaseMVPFragment implements ActivitiesContract.View, DelPromotionContract.View {

    /**
     * Host context stored by onAttach and read later by the layout manager, swipe menu items,
     * dialog and row-click intents. It is null before attachment.
     */
    private Context mContext;
    /**
     * Obtained in onCreateView and used once in onDestroyView; the binding class throws on a
     * second unbind.
     */
    private Unbinder unbinder;
    /**
     * Loads the "discount_activity" list. It is created in onViewCreated, which must run before
     * onResume uses it.
     */
    private ActivitiesPresenter activitiesPresenter;
    /**
     * Issues delete requests, answered through onDelSuccess or onFail.
     */
    private DelPromotionPresenter delPromotionPresenter;
    /**
     * Set by the binding class from R.id.recyclerView and cleared on unbind.
     */
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Latest confirm-delete dialog. It is a field so onDestroy can close one left showing and the
     * dialog callbacks can dismiss it.
     */
    private DefaultSubTitleDialog defaultSubTitleDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Closes any delete dialog still open when the fragment is destroyed and clears the reference;
     * null means there is nothing to close.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defaultSubTitleDialog != null) {
            defaultSubTitleDialog.dismiss();
            defaultSubTitleDialog = null;
        }
    }

    /**
     * Inflates fragment_discount and binds the annotated field and click handler. The Unbinder is
     * kept for onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discount, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Creates both presenters with this fragment as their view, registers them with the base
     * class's presenter manager, then wires the list. Binding in onCreateView must already have
     * filled mSwipeRecyclerView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //使用沉浸式工具，（非全局初始化）
        setInitImmersionBar(false);
        activitiesPresenter = new ActivitiesPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(activitiesPresenter);
        delPromotionPresenter = new DelPromotionPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(delPromotionPresenter);
        initView();
    }

    /**
     * 在 onAttach 方法里拿到 Activity 的 Context 应用
     */
    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    /**
     * Unbinding nulls mSwipeRecyclerView, so the list view must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Refetches the discount list on each resume, so the rows are current after coming back from
     * another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        activitiesPresenter.promotionsList("discount_activity");
    }

    /**
     * Called through the binding class's debouncing listener on bt_add_discount_activities. It
     * opens AddDiscountActivitiesActivity empty, whereas a row tap passes that row's item.
     */
    @OnClick(R.id.bt_add_discount_activities)
    public void bt_add_discount_activities(View view) {
        //添加活动
        ActivityUtils.startActivity(AddDiscountActivitiesActivity.class);
    }

    /**
     * 初始化控件.
     */
    private void initView() {

        // Needs mContext from onAttach. The creator and listener used below are fields built at
        // construction, and they read mContext only when invoked.
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置监听器。
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

        mSwipeRecyclerView.addItemDecoration(getRecyclerViewDivider(R.drawable.inset_recyclerview_divider_5dp));
        mSwipeRecyclerView.setAdapter(baseAdapter);
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        // Adds the one delete button to swipeRightMenu only, so the left menu stays empty and
        // every row, whatever its viewType, gets the same menu.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int width = 200;

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(width);
                deleteItem.setText(getString(R.string.delete));
                deleteItem.setTextColor(Color.rgb(255, 255, 255));
                deleteItem.setBackground(R.color.red);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {

        // Runs when the delete button is tapped: closes the swiped menu, captures the item at that
        // position, then opens the confirm dialog. The captured bean fixes which code is sent,
        // even if the list reloads while the dialog is open.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();

            int direction = menuBridge.getPosition(); // 左侧还是右侧菜单。

            CouponBean couponBean = baseAdapter.getItem(position);
            // A fresh dialog replaces the field on each tap. sure() and cancel() read the field,
            // so they dismiss whatever dialog it holds when they run.
            defaultSubTitleDialog = new DefaultSubTitleDialog(mContext);
            defaultSubTitleDialog.setTitle(getString(R.string.is_delete)).setOnClickListener(new DefaultSubTitleDialog.OnClickListener() {

                @Override
                public void sure() {
                    defaultSubTitleDialog.dismiss();
                    // Without a stored merchant, confirming only closes the dialog; no request is
                    // sent and the list is not reloaded.
                    MerchantBean merchantBean = BaseApplication.getInstance().getMerchantBean();
                    if (merchantBean != null)
                        delPromotionPresenter.delPromotion(merchantBean.getMerchant_no(), couponBean.getCode());
                }

                @Override
                public void cancel() {
                    defaultSubTitleDialog.dismiss();

                }
            });
            defaultSubTitleDialog.show();
        }
    };
    /**
     * Adapter over the shared item_coupon row layout. onBindData maps discount fields onto the
     * coupon row's views, and configRecyclerViewHolder attaches the row tap.
     */
    BaseAdapter<CouponBean> baseAdapter = new BaseAdapter<CouponBean>(R.layout.item_coupon) {
        @Override
        protected void onBindData(RecyclerViewHolder holder, CouponBean item) {
            TextView reduce_amount = (TextView)
                    holder.findViewById(R.id.reduce_amount);
            TextView condition = (TextView)
                    holder.findViewById(R.id.condition);
            TextView type = (TextView)
                    holder.findViewById(R.id.type);
            TextView time = (TextView)
                    holder.findViewById(R.id.time);
            TextView name = (TextView)
                    holder.findViewById(R.id.name);
            TextView stock = (TextView)
                    holder.findViewById(R.id.stock);
            Switch btn_switch = (Switch)
                    holder.findViewById(R.id.btn_switch);
            // The row's toggle is hidden in this list.
            btn_switch.setVisibility(View.GONE);

            TextViewUtil.setText(reduce_amount, "%s", item.getReduce_amount());

            // Condition text by config type: OrderReductionDiscount shows the no-threshold text,
            // OrderFixedDiscount shows 满<config condition>减<reduce amount> (so 100 and 20 give
            // 满100减20), and any other type leaves the field empty. equals is called on the type,
            // so it must be non-null.
            if (item.getConfig().getType().equals("OrderReductionDiscount")){
                TextViewUtil.setText(condition, "无门槛立减");
            }else if (item.getConfig().getType().equals("OrderFixedDiscount")){
                TextViewUtil.setText(condition, "满%s减%s"
                        , item.getConfig().getCondition()
                        , item.getReduce_amount()
                );
            }else {
                TextViewUtil.setText(condition, "");
            }
            // A config date type of CurrencyShopWide shows 全店通用; any other value shows 仅 + config
            // _className + 可用. equals is called on the date type, so it must be non-null.
            TextViewUtil.setText(type, "%s"
                    , item.getConfig().getDate_type().equals("CurrencyShopWide") ? "全店通用"
                            : "仅" + item.getConfig().get_className() + "可用"
            );
            TextViewUtil.setText(name, "%s", item.getName());
            // Uses the first ten characters of the start and end strings, so each must have at
            // least ten characters.
            TextViewUtil.setText(time, "%s 到 %s有效"
                    , item.getBegan_at().substring(0, 10)
                    , item.getEnded_at().substring(0, 10)
            );
            // The branch is chosen on config.getRule(), but the text comes from item.getRule().
            // NewUser and OldUser both append 专享, and any other value appends 用户.
            if (item.getConfig().getRule().equals("NewUser")){
                TextViewUtil.setText(stock, "%s专享", item.getRule());
            }else if (item.getConfig().getRule().equals("OldUser")){
                TextViewUtil.setText(stock, "%s专享", item.getRule());
            }else {
                TextViewUtil.setText(stock, "%s用户", item.getRule());
            }

        }

        // A row tap reads the item at holder.position when tapped and opens
        // AddDiscountActivitiesActivity with it under the "bean" key, so a recycled holder opens
        // the row it now shows.
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            //点击事件
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CouponBean couponBean = mDataSet.get(holder.position);
                            Intent intent = new Intent(mContext, AddDiscountActivitiesActivity.class);
                            intent.putExtra("bean", couponBean);
                            ActivityUtils.startActivity(intent);
                        }
                    });

        }
    };


    private void test() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2013, 0, 1);
        endDate.set(2020, 11, 31);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {// 选中事件回调

            }
        }).setType(new boolean[]{false, true, true, true, true, false}).setOutSideCancelable(false).isCyclic(true).setTitleColor(Color.WHITE)//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLabel(null,null,null,null,null,null).isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    //删除失败
    @Override
    public void onFail(String string) {
        // A failed delete only closes the base class's loading dialog and leaves the rows
        // unchanged.
        loadingDialog.close();
    }

    //删除成功
    @Override
    public void onDelSuccess() {
        // After a successful delete, closes the loading dialog and reloads "discount_activity", so
        // onListCouponBean redraws the list without the removed item.
        loadingDialog.close();
        activitiesPresenter.promotionsList("discount_activity");

    }

    @Override
    public void onListCouponBean(List<CouponBean> couponBeans) {
        // Replaces all rows with the fetched list, keeping its order.
        baseAdapter.clear();
        baseAdapter.addAll(couponBeans);
    }

    @Override
    public void onSuccess() {
        // Success callback from the contracts; it only closes the loading dialog.
        loadingDialog.close();
    }

}
