/*
 * Shows the merchant's service categories in a swipeable list and lets the user add, delete,
 * reorder and pick them, sending each change to the server through two presenters. onResume asks
 * ClassifyManagePresenter for the list, and onService replaces the adapter's contents, sorted by
 * descending sort number. A successful add or move triggers another fetch, so the screen ends up
 * in the server's order. Reordering works either by long-press drag or, when dragging is off, by
 * the up and down arrows on each row. During a drag the move listener tracks the origin and its
 * neighbour, and the idle state sends one move request. Deleting starts from the swipe menu or the
 * dismiss callback, passes a confirmation dialog, and removes the row only after the server
 * confirms.
 */
package com.dorvaren.mimimerchant.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ClickUtils;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseMVPFragment;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyManageContract;
import com.dorvaren.mimimerchant.mvp.contract.guds.MoveServiceSortContract;
import com.dorvaren.mimimerchant.mvp.presenter.classify.ClassifyManagePresenter;
import com.dorvaren.mimimerchant.mvp.presenter.guds.MoveServiceSortPresenter;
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
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClassifyManageFragmentFactory extends BaseMVPFragment implements ClassifyManageContract.View, MoveServiceSortContract.View {

    /**
     * Chooses the reorder mode: true enables long-press drag and hides each row's arrows, false
     * shows the arrows instead; initView and every bind read it.
     */
    private boolean isDragEnabled = true;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView mSwipeRecyclerView;
    private Context mContext;
    private boolean isViewCreated;
    /**
     * Filled only during a drag: service_code is the dragged category and switch_service_code the
     * one whose place it takes. Both are null between drags, which is how onItemMove recognises a
     * drag's first step.
     */
    private String service_code, switch_service_code;
    /** The row the dragged category started from. */
    private int service_position;
    private ClassifyManagePresenter classifyManagePresenter;
    private CoverEditDialog defaultEditDialog;
    private MoveServiceSortPresenter moveServiceSortPresenter;
    private DefaultSubTitleDialog defaultSubTitleDialog;
    private Unbinder unbinder;

    private OnSelectListener onListener;

    /**
     * Acts only when a drag or swipe ends; the drag and swipe states do nothing.
     */
    private OnItemStateChangedListener mStateChangedListener = (holder, actionState) -> {
        switch (actionState) {
            case OnItemStateChangedListener.ACTION_STATE_DRAG: {
                break;
            }
            case OnItemStateChangedListener.ACTION_STATE_SWIPE: {
                break;
            }
            case OnItemStateChangedListener.ACTION_STATE_IDLE: {
                // Drag finished: persist the new order if the item actually moved
                if (service_code != null) {
                    if (!service_code.equals(switch_service_code)) {
                        moveServiceSortPresenter.moveServiceSort(service_code,switch_service_code);
                    }
                }
                // Clearing both codes, even when no request was sent, makes the next drag's first
                // step record a fresh origin.
                service_code = null;
                switch_service_code = null;
                break;
            }
        }
    };

    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

            // Positions are read before the swap, so they describe the rows as they stood before
            // this step.
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // Only the first step of a drag records the origin and its row. After each step
            // switch_service_code is the row beside the dragged one on its origin's side, the one
            // that held its new row before the drag, or the dragged one itself back on its own
            // row. Example: dragging A from row 0 to row 2 gives steps (0,1) then (1,2), so
            // service_code stays A, switch_service_code ends as C, and idle sends
            // moveServiceSort(A, C); dragging it to row 1 and back ends as A, and sends nothing.
            if (TextUtils.isEmpty(service_code)){
                service_code = baseAdapter.getDataSet().get(fromPosition).getService_code();
                service_position = fromPosition;
            }
            // The data list is swapped in step with the visible move, so later steps, binds and
            // the arrow handlers see the same order; returning true accepts the move.
            Collections.swap(baseAdapter.getDataSet(), fromPosition, toPosition);
            baseAdapter.notifyItemMoved(fromPosition, toPosition);
            // Integer.compare gives -1, 0 or 1, so this picks the target row itself or its
            // neighbour one step toward the origin.
            switch_service_code = baseAdapter.getDataSet().get(toPosition + Integer.compare(service_position, toPosition)).getService_code();
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Position and bean are captured now, so a later confirmation deletes the row as it
            // was when dismissed; the list changes only in onDelSuccess.
            int position = srcHolder.getAdapterPosition();
            ClassifyBean classifyBean = baseAdapter.getItem(position);
            // A new dialog is built for each request and kept in the field so its callbacks and
            // onDestroy can dismiss it.
            defaultSubTitleDialog = new DefaultSubTitleDialog(mContext);
            defaultSubTitleDialog.setTitle(getString(R.string.is_delete_this_category))
                    .setSubTitle(getString(R.string.moved_to_the_default_classification))
                    .setOnClickListener(new DefaultSubTitleDialog.OnClickListener() {
                        @Override
                        public void sure() {
                            defaultSubTitleDialog.dismiss();
                            classifyManagePresenter.delService(classifyBean.getService_code(),position);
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
     * Gives every row one right-side Delete item, full height, 200 wide, with white text on red;
     * the left menu stays empty.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setWidth(200);
            deleteItem.setText(getString(R.string.delete));
            deleteItem.setTextColor(Color.rgb(255,255,255));
            deleteItem.setBackground(R.color.red);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Same confirm-then-delete flow as onItemDismiss, started from the swipe menu; the menu closes
     * first so the row slides back while the dialog shows.
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            menuBridge.closeMenu();
            ClassifyBean classifyBean = baseAdapter.getItem(adapterPosition);
            defaultSubTitleDialog = new DefaultSubTitleDialog(mContext);
            defaultSubTitleDialog.setTitle(getString(R.string.is_delete_this_category))
                    .setSubTitle(getString(R.string.moved_to_the_default_classification))
                    .setOnClickListener(new DefaultSubTitleDialog.OnClickListener() {
                        @Override
                        public void sure() {
                            defaultSubTitleDialog.dismiss();
                            classifyManagePresenter.delService(classifyBean.getService_code(),adapterPosition);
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
     * Its data set is the single list that the drag listener swaps, the arrow handlers read
     * neighbours from, and onService refills.
     */
    BaseAdapter<ClassifyBean> baseAdapter = new BaseAdapter<ClassifyBean>(R.layout.item_classify_manage) {

        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // Handlers read holder.position when clicked rather than at setup, so they act on the
            // row the holder shows at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassifyBean classifyBean = baseAdapter.getDataSet().get(holder.position);
                    if (onListener != null){
                        onListener.onSelect(holder.position,classifyBean);
                    }
                }
            });
            // Moving up pairs the row with the one above; on row 0 nothing is sent. Debouncing
            // drops rapid repeat taps, and the loading dialog stays until onMoveServiceSortSuccess
            // or onFail closes it.
            ClickUtils.applySingleDebouncing(holder.findViewById(R.id.iv_up), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassifyBean classifyBean = baseAdapter.getDataSet().get(holder.position);
                    if (holder.position - 1 >= 0) {
                        loadingDialog.show();
                        moveServiceSortPresenter.moveServiceSort(classifyBean.getService_code(), baseAdapter.getDataSet().get(holder.position - 1).getService_code());
                    }
                }
            });
            // Mirror of the up arrow: on the last row, position + 1 equals the size, so nothing is
            // sent.
            ClickUtils.applySingleDebouncing(holder.findViewById(R.id.iv_down), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassifyBean classifyBean = baseAdapter.getDataSet().get(holder.position);
                    if (holder.position + 1 < baseAdapter.getDataSet().size()) {
                        loadingDialog.show();
                        moveServiceSortPresenter.moveServiceSort(classifyBean.getService_code(), baseAdapter.getDataSet().get(holder.position + 1).getService_code());
                    }
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, ClassifyBean classifyBean) {
            TextView item_name = (TextView) holder.findViewById(R.id.item_name);
            TextView item_number = (TextView) holder.findViewById(R.id.item_number);
            TextViewUtil.setText(item_name, classifyBean.getService_name());
            // The count shown is the size of the category's goods list, filled into a format
            // string.
            TextViewUtil.setText(item_number, "共%s件商品", classifyBean.getGuds().size());
            // In drag mode both arrows are hidden. Otherwise the down arrow always shows and the
            // up arrow hides only on row 0; the last row keeps a down arrow whose handler ignores
            // it.
            if (isDragEnabled){
                holder.findViewById(R.id.iv_up).setVisibility(View.GONE);
                holder.findViewById(R.id.iv_down).setVisibility(View.GONE);
            } else {
                holder.findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
                if (holder.position == 0){
                    holder.findViewById(R.id.iv_up).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.iv_up).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void addAll(@NonNull List<ClassifyBean> items) {
            // Sorts the caller's list in place by descending sort_num before adding it. For
            // example, sort numbers 1, 5, 3 become 5, 3, 1, so higher numbers sit nearer the top.
            Collections.sort(items, new Comparator<ClassifyBean>() {
                @Override
                public int compare(ClassifyBean classify1, ClassifyBean classify2) {
                    return classify2.getSort_num() - classify1.getSort_num();
                }
            });
           super.addAll(items);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps either dialog from outliving the fragment.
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
        View mView = inflater.inflate(R.layout.fragment_classify_manage, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setInitImmersionBar(false);
        // Presenters are created once the view exists and registered through
        // addToPresenterManager; onResume depends on classifyManagePresenter being set here first.
        classifyManagePresenter = new ClassifyManagePresenter(this, SchedulerProvider.getInstance());
        addToPresenterManager(classifyManagePresenter);
        moveServiceSortPresenter = new MoveServiceSortPresenter(this,SchedulerProvider.getInstance());
        addToPresenterManager(moveServiceSortPresenter);
        initView();
        isViewCreated = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reloads each time the screen returns to the
        // foreground.
        classifyManagePresenter.services();
    }

    @OnClick(R.id.bt_add_classify)
    public void bt_add_classify(View view) {
        // The edit dialog is reused across taps; only its title, hint and listener are set again
        // each time.
        if (defaultEditDialog == null) {
            defaultEditDialog = new CoverEditDialog(mContext);
        }
        defaultEditDialog.setTitle(getString(R.string.add_classify))
                .setEditHint(getString(R.string.add_classify_hint))
                .setOnClickListener(new CoverEditDialog.OnClickListener() {
                    @Override
                    public void sure(String editText) {
                        defaultEditDialog.dismiss();
                        // The request is sent, then the loading dialog is shown;
                        // onAddServiceSuccess or onFail closes it.
                        classifyManagePresenter.addService(editText);
                        loadingDialog.show();
                    }

                    @Override
                    public void cancel() {
                        defaultEditDialog.dismiss();
                    }
                });
        defaultEditDialog.show();
    }

    private void initView() {
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器。
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);// 侧滑菜单。
        mSwipeRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);// 菜单点击监听。
        mSwipeRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));// 添加分割线。
        mSwipeRecyclerView.setAdapter(baseAdapter);
        // Long-press drag follows the mode flag; with it off, only the arrows reorder.
        mSwipeRecyclerView.setLongPressDragEnabled(isDragEnabled);
        mSwipeRecyclerView.setOnItemMoveListener(mItemMoveListener);// 监听拖拽，更新UI。
        mSwipeRecyclerView.setOnItemStateChangedListener(mStateChangedListener);
    }

    /**
     * Only hides the loading dialog; the list is not reloaded here.
     */
    @Override
    public void onFail(String msg) {
        loadingDialog.close();
    }

    @Override
    public void onMoveServiceSortSuccess() {
        loadingDialog.close();
        classifyManagePresenter.services();
    }

    @Override
    public void onAddServiceSuccess() {
        loadingDialog.close();
        classifyManagePresenter.services();
    }

    @Override
    public void onService(List<ClassifyBean> classifyBeans) {
        loadingDialog.close();
        // Clearing first keeps the fresh list from stacking onto the old one; addAll then sorts
        // it.
        baseAdapter.clear();
        baseAdapter.addAll(classifyBeans);
    }

    @Override
    public void onDelSuccess(int position) {
        // Removes only the row at the position captured when the delete was requested, without
        // refetching.
        baseAdapter.remove(position);
    }

    /**
     * The listener is optional; row clicks do nothing while it is null.
     */
    public void setOnListener(OnSelectListener onListener){
        this.onListener = onListener;
    }

    public interface OnSelectListener{
        void onSelect(int position, ClassifyBean classifyBean);
    }

}
