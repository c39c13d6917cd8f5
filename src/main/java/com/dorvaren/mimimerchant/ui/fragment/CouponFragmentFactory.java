/*
 * Shows the merchant's coupon promotions in a swipeable list and lets the user open, add or delete
 * them. Each time the fragment resumes, ActivitiesPresenter is asked for the "coupon" list, and
 * the result arrives through onListCouponBean, which replaces the adapter's rows. Swiping a row
 * reveals a single right-hand delete button. Tapping it opens a confirm dialog whose sure() sends
 * the merchant number and coupon code to DelPromotionPresenter, and onDelSuccess then reloads the
 * list. Tapping a row or the add button starts AddCouponActivity, with the row's CouponBean as the
 * "bean" extra in the first case. onAttach must run before the list is wired, so mContext is set,
 * and onViewCreated before onResume, so the presenters exist.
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
import com.dorvaren.mimimerchant.ui.activities.AddCouponActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.DefaultSubTitleDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponFragmentFactory extends BaseMVPFragment implements ActivitiesContract.View, DelPromotionContract.View {

    /**
     * Host context saved in onAttach. The layout manager, swipe menu items, delete dialog and
     * row-click intents read it when they run, so it is null until the fragment is attached.
     */
    private Context mContext;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The binding
     * class throws if unbind is called twice.
     */
    private Unbinder unbinder;
    /**
     * Loads promotion lists. It is created in onViewCreated, and onResume relies on that having
     * run first.
     */
    private ActivitiesPresenter activitiesPresenter;
    /**
     * Sends delete requests; the outcome comes back through onDelSuccess or onFail.
     */
    private DelPromotionPresenter delPromotionPresenter;
    /**
     * Filled by the binding class from R.id.recyclerView and set back to null when it unbinds.
     */
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mSwipeRecyclerView;
    /**
     * Confirm-delete dialog from the latest menu tap. It is kept as a field so onDestroy can
     * dismiss one still showing and so the sure/cancel callbacks can reach it.
     */
    private DefaultSubTitleDialog defaultSubTitleDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Dismisses a delete dialog left open when the fragment is destroyed, then drops the
     * reference. Null means no dialog was opened or it was already cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defaultSubTitleDialog != null) {
            defaultSubTitleDialog.dismiss();
            defaultSubTitleDialog = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after binding: creates both presenters with this fragment as their view, registers them
     * with the base class's presenter manager, then wires the list. initView must follow binding
     * because it uses mSwipeRecyclerView.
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
     * After unbind, mSwipeRecyclerView is null again, so nothing may touch the list view past this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Refetches the coupon list on every resume, including when the user comes back from another
     * screen, so the rows reflect the latest data.
     */
    @Override
    public void onResume() {
        super.onResume();
        activitiesPresenter.promotionsList("coupon");
    }

    /**
     * Reached through the binding class's debouncing listener on bt_add_coupon. It starts
     * AddCouponActivity with no extra, whereas a row tap passes that row's coupon.
     */
    @OnClick(R.id.bt_add_coupon)
    public void bt_add_coupon(View view) {
        //添加优惠券
        ActivityUtils.startActivity(AddCouponActivity.class);
    }

    /**
     * 初始化控件.
     */
    private void initView() {

        // Reads mContext, so onAttach must already have run. The swipe menu creator and the menu
        // tap listener are fields set up at construction.
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mSwipeRecyclerView.addItemDecoration(getRecyclerViewDivider(R.drawable.inset_recyclerview_divider_5dp));
        mSwipeRecyclerView.setAdapter(baseAdapter);
    }

    /**
     * 菜单创建器。在Item要创建菜单的时候调用。
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        // Only swipeRightMenu receives an item, so swiping exposes one delete button and the left
        // menu stays empty; viewType is ignored, so every row gets the same menu.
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

        // Handles a tap on the delete button: closes the swiped menu, takes the coupon at that
        // adapter position, then asks for confirmation. The request is sent only from sure(). The
        // bean is captured now, so the code sent is that of the tapped row even if the list
        // reloads while the dialog is open.
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            menuBridge.closeMenu();
            int direction = menuBridge.getPosition(); // 左侧还是右侧菜单。

            CouponBean couponBean = baseAdapter.getItem(position);
            // Each tap replaces the field with a new dialog. The callbacks below read the field,
            // so they dismiss whichever dialog it holds when they run.
            defaultSubTitleDialog = new DefaultSubTitleDialog(mContext);
            defaultSubTitleDialog.setTitle(getString(R.string.is_delete)).setOnClickListener(new DefaultSubTitleDialog.OnClickListener() {
                @Override
                public void sure() {
                    defaultSubTitleDialog.dismiss();
                    // The merchant comes from application state. If none is stored, the dialog
                    // just closes, no delete is sent and the list is not reloaded.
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
     * Row adapter for item_coupon. onBindData fills one row from a CouponBean, and
     * configRecyclerViewHolder attaches the row tap to the holder's itemView.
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
            // The toggle in item_coupon is hidden in this list.
            btn_switch.setVisibility(View.GONE);

            TextViewUtil.setText(reduce_amount, "%s", item.getReduce_amount());

            // Condition text by config type: OrderReductionDiscount shows the no-threshold text,
            // and any other type, including OrderFixedDiscount, shows 满<condition>元; for example,
            // condition 50 gives 满50元. The literal sits on the left of equals, so a null type
            // takes the last branch.
            if ("OrderFixedDiscount".equals(item.getConfig().getType())) {
                TextViewUtil.setText(condition, "满%s元", item.getCondition());
            } else if ("OrderReductionDiscount".equals(item.getConfig().getType())) {
                TextViewUtil.setText(condition, "无门槛立减");
            } else {
                TextViewUtil.setText(condition, "满%s元", item.getCondition());
            }

            // Shows the item's type followed by 券.
            TextViewUtil.setText(type, "%s券", item.getType());
            TextViewUtil.setText(name, "%s", item.getName());
            // Keeps the first ten characters of the start and end strings, so both must be at
            // least ten characters long for substring to succeed.
            TextViewUtil.setText(time, "%s 到 %s可领取"
                    , item.getBegan_at().substring(0, 10)
                    , item.getEnded_at().substring(0, 10)
            );
            // A number type of CouponUnlimited shows 不限量; otherwise the config stock is shown, so
            // stock 100 gives 仅限100张. equals is called on the number type, so it must be non-null.
            TextViewUtil.setText(stock, "%s"
                    , item.getConfig().getNumber_type().equals("CouponUnlimited") ? "不限量" : "仅限" + item.getConfig().getStock() + "张"
            );

        }

        // A row tap opens AddCouponActivity with this row's CouponBean under the "bean" key. The
        // item is looked up by holder.position at tap time rather than at setup, so a recycled
        // holder opens the row it currently shows.
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            //点击事件
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CouponBean couponBean = mDataSet.get(holder.position);
                            Intent intent = new Intent(mContext, AddCouponActivity.class);
                            intent.putExtra("bean", couponBean);
                            ActivityUtils.startActivity(intent);
                        }
                    });

        }
    };

    //删除失败
    @Override
    public void onFail(String string) {
        // Failure only closes the base class's loading dialog; the rows stay as they were.
        loadingDialog.close();
    }

    //删除成功
    @Override
    public void onDelSuccess() {
        // After a delete, closes the loading dialog and refetches the "coupon" list, so the
        // removed row disappears once onListCouponBean replaces the rows.
        loadingDialog.close();
        activitiesPresenter.promotionsList("coupon");

    }

    @Override
    public void onListCouponBean(List<CouponBean> couponBeans) {
        // Replaces the rows wholesale: clears the adapter, then adds the fetched list in its given
        // order.
        baseAdapter.clear();
        baseAdapter.addAll(couponBeans);
    }

    @Override
    public void onSuccess() {
        // Success callback from the contracts; here it only closes the loading dialog.
        loadingDialog.close();
    }

}
