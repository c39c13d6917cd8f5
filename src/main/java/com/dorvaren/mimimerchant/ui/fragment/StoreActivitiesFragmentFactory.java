/*
 * Fragment for store activities: a swipeable list with a right-hand delete menu, an add button
 * that shows a toast, and an ActivitiesPresenter queried on every resume. ButterKnife binds the
 * list in onCreateView; onViewCreated then creates the presenter and runs initView, which wires
 * menu creator, menu click listener, divider and adapter to the list. The adapter and both
 * listeners are field initialisers, so they exist before any view is made. Success and failure
 * callbacks close the loading dialog.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.activities.ActivitiesContract;
import com.dorvaren.mimimerchant.mvp.contract.activities.CouponBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.presenter.activities.ActivitiesPresenter;
import com.dorvaren.mimimerchant.network.schedulers.SchedulerProvider;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.CoverEditDialog;
import com.dorvaren.mimimerchant.widget.DefaultSubTitleDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class StoreActivitiesFragmentFactory extends BaseMVPFragment implements ActivitiesContract.View {

    @BindView(R.id.recyclerView)
    SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Both dialogs are dismissed and dropped in onDestroy rather than onDestroyView.
     */
    private DefaultSubTitleDialog defaultSubTitleDialog;
    private CoverEditDialog defaultEditDialog;

    /**
     * Set in onAttach; the menu creator and dialogs use it when they are built.
     */
    private Context mContext;
    private Unbinder unbinder;
    private ActivitiesPresenter activitiesPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defaultSubTitleDialog != null) {
            defaultSubTitleDialog.dismiss();
            defaultSubTitleDialog = null;
        }
        if (defaultEditDialog != null) {
            defaultEditDialog.dismiss();
            defaultEditDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_store_activities, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInitImmersionBar(false);

        // Created after the bind, so callbacks find the view field ready; onResume then calls
        // activities() each time the screen returns.
        activitiesPresenter = new ActivitiesPresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(activitiesPresenter);

        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mSwipeRecyclerView; the adapter field survives and initView sets it on
        // the next view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        activitiesPresenter.activities();
    }

    @OnClick(R.id.bt_add_activities)
    public void bt_add_activities(View v) {
        // The button shows a short toast and starts nothing else.
        ToastUtils.showShort("敬请期待");
    }

    /**
     * SwipeRecyclerView calls this once per row position; every position gets an untouched left
     * menu and the same one-item right menu.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Builds one right-side delete item per row, as high as the row and 200 pixels wide.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(200);
            deleteItem.setText(getString(R.string.delete));
            deleteItem.setTextColor(Color.rgb(255, 255, 255));
            deleteItem.setBackground(R.color.red);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes before the dialog opens; the bridge's getPosition gives the index of
            // the tapped menu item, while position is the adapter row.
            menuBridge.closeMenu();
            int direction = menuBridge.getPosition();
            ClassifyBean classifyBean = baseAdapter.getItem(position);
            // A new dialog replaces the field on each menu click; both of its buttons dismiss it.
            defaultSubTitleDialog = new DefaultSubTitleDialog(mContext);
            defaultSubTitleDialog.setTitle(getString(R.string.is_delete_this_category))
                    .setSubTitle(getString(R.string.moved_to_the_default_classification))
                    .setOnClickListener(new DefaultSubTitleDialog.OnClickListener() {
                        @Override
                        public void sure() {
                            defaultSubTitleDialog.dismiss();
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
     * Adapter over ClassifyBean rows using the item_activities layout; onBindData writes fixed
     * text into both views whatever the item holds.
     */
    BaseAdapter<ClassifyBean> baseAdapter = new BaseAdapter<ClassifyBean>(R.layout.item_activities) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // Each row gets a click listener with an empty body, so taps on a row do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, ClassifyBean item) {
            final TextView item_name = holder.findViewById(R.id.item_name);
            final TextView item_content = holder.findViewById(R.id.item_content);
            TextViewUtil.setText(item_name, "%s", "活动");
            TextViewUtil.setText(item_content, "%s", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        }
    };

    private void initView() {
        // SwipeRecyclerView refuses a menu creator or menu listener once setAdapter has run, so
        // those two calls must stay before setAdapter.
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置监听器。
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mSwipeRecyclerView.addItemDecoration(getRecyclerViewDivider(R.drawable.inset_recyclerview_divider_5dp));
        mSwipeRecyclerView.setAdapter(baseAdapter);
    }

    @Override
    public void onFail(String msg) {
        loadingDialog.close();
    }

    @Override
    public void onSuccess() {
        loadingDialog.close();
    }

    @Override
    public void onListCouponBean(List<CouponBean> list) {

    }
}
