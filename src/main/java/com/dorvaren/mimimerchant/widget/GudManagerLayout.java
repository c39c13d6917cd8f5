/*
 * Shows a two-pane manager for grouped items. The left list holds ClassifyBean groups, and the
 * right SwipeRecyclerView holds the guds of the chosen group; tapping a group refills the right
 * pane. Items can be reordered by long-press drag, or by up and down arrows when drag is off.
 * Either way, the move is reported to OnMoveUpOrDownListener as a pair of guds_no codes. In check
 * mode each row shows a checkbox whose checked codes collect in list. Outside check mode, tapping
 * a row opens AddServiceActivity to edit it. SetData fills both panes, and chosePosition decides
 * which group's items are shown.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.dorvaren.mimimerchant.ui.classify.AddServiceActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GudManagerLayout extends LinearLayout {
    private Context mContext;
    private RecyclerView preRecyclerView;
    private SwipeRecyclerView secondRecyclerView;
    /**
     * Holds the guds_no codes of checked rows. It is cleared when another group is tapped,
     * returned by getList, and scanned on each bind to restore a recycled row's checkbox.
     */
    private List<String> list = new ArrayList<>();
    //是否显示CheckBox
    private boolean isCheckAble = false;
    /**
     * Read in initView to enable long-press drag, and in onBindData, where true hides the up and
     * down arrows.
     */
    private boolean isDragEnabled = true;
    /**
     * Name of the group whose items fill the right list, passed to the edit screen as the "group"
     * extra.
     */
    private String groupName;
    /**
     * guds_no of the item picked up in the current drag. It is null between drags and is set only
     * on a drag's first swap.
     */
    private String gud_code;
    /**
     * guds_no of the item next to the dragged one on its starting row's side, which held the
     * dragged one's row before the drag (the dragged one itself when back on its starting row).
     */
    private String switch_gud_code;
    /**
     * The row the item picked up in the current drag started from.
     */
    private int gud_position;
    /**
     * Index of the highlighted group in the left list. It starts at 0 so the first SetData shows
     * the first group, and it is kept across later SetData calls.
     */
    private int chosePosition=0;
    /**
     * When a drag goes idle, reports the move once through up(dragged, neighbour), whichever way
     * the item went. Nothing is sent if the item ended on its starting row, because
     * switch_gud_code then equals gud_code.
     */
    private OnItemStateChangedListener mStateChangedListener = (viewHolder, state) -> {
        switch (state) {
            case ItemTouchHelper.ACTION_STATE_DRAG:

                //开始移动
                break;
            case ItemTouchHelper.ACTION_STATE_SWIPE:
                //开始滑动
                break;
            case ItemTouchHelper.ACTION_STATE_IDLE:
                //静止状态
                if (gud_code != null && !gud_code.equals(switch_gud_code)) {
                    if (this.onMoveUpOrDownListener != null)
                        this.onMoveUpOrDownListener.up(gud_code, switch_gud_code);
                }
                // 拖拽结束，下次拖拽重新记录
                gud_code = null;
                switch_gud_code = null;
                break;
        }
    };
    private OnMoveUpOrDownListener onMoveUpOrDownListener;
    /**
     * Called for each swap while an item is dragged, so one drag may pass through it several
     * times; each call moves the data and refreshes switch_gud_code.
     */
    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(final RecyclerView.ViewHolder srcHolder, final RecyclerView.ViewHolder targetHolder) {
            //把数据交换一下
            final int fromPosition = srcHolder.getAdapterPosition();
            final int toPosition = targetHolder.getAdapterPosition();
            // Only the first swap of a drag records the source and its row. Later swaps move the
            // same item, and the value is reset when the drag goes idle.
            if (TextUtils.isEmpty(gud_code)) {
                gud_code = secondAdapter.getDataSet().get(fromPosition).getGuds_no();
                gud_position = fromPosition;
            }
            // The data list is swapped before notifying, so the adapter's data already matches the
            // moved rows when they rebind.
            Collections.swap(secondAdapter.getDataSet(), fromPosition, toPosition);
            secondAdapter.notifyItemMoved(fromPosition, toPosition);
            // Integer.compare gives 1 when the item is above its start row, -1 below it and 0 on
            // it. Example: an item starting at row 4 is dragged up to row 1; at that swap
            // compare(4, 1) is 1, so the code comes from row 2, which now holds the item that sat
            // at row 1. Dragged back to row 4, the offset is 0 and the dragged item's own code is
            // read.
            switch_gud_code = secondAdapter.getDataSet().get(toPosition + Integer.compare(gud_position, toPosition)).getGuds_no();
            return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置
        }

        @Override
        public void onItemDismiss(final RecyclerView.ViewHolder srcHolder) {
            //视图已经被移除
        }
    };
    /**
     * Left list of groups. Binding paints the row at chosePosition white and every other row in
     * the split colour.
     */
    BaseAdapter<ClassifyBean> preAdapter = new BaseAdapter<ClassifyBean>(R.layout.item_string) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            // A debounced tap makes this group the chosen one, clears the checked codes and
            // refills the right list with the group's items.
            ClickUtils.applySingleDebouncing(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassifyBean bean = mDataSet.get(holder.position);
                    chosePosition = holder.position;
                    // A full refresh is needed because both the previously chosen row and the new
                    // one change colour.
                    preAdapter.notifyDataSetChanged();
                    groupName = bean.getService_name();
                    list.clear();
                    secondAdapter.clear();
                    secondAdapter.addAll(bean.getGuds());

                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder holder, ClassifyBean item) {
            AppCompatTextView appCompatTextView = holder.findViewById(R.id.tv_name);
            TextViewUtil.setText(appCompatTextView, "%s", item.getService_name());
            appCompatTextView.setBackgroundColor(holder.position==chosePosition?mContext.getColor(R.color.white): mContext.getColor(R.color.split_color));
        }
    };

    public boolean isCheckAble() {
        return isCheckAble;
    }

    /**
     * Switching check mode rebinds every item row so checkboxes appear or hide at once; the codes
     * already in list are kept.
     */
    public void setCheckAble(boolean checkAble) {
        this.isCheckAble = checkAble;
        secondAdapter.notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Right list of the chosen group's items. Each bind resets every view of a possibly recycled
     * row, including the checkbox state, the image and the click handlers.
     */
    BaseAdapter<ClassifyBean.gud> secondAdapter = new BaseAdapter<ClassifyBean.gud>(R.layout.adapter_eleme_secondary_linear) {
        @Override
        protected void onBindData(RecyclerViewHolder viewHolder, ClassifyBean.gud item) {
            CheckBox checkBox = viewHolder.findViewById(R.id.cb_goods);
            ImageView iv_up=viewHolder.findViewById(R.id.iv_up);
            ImageView iv_down=viewHolder.findViewById(R.id.iv_down);
            TextViewUtil.setText(viewHolder.findViewById(R.id.iv_goods_name), "%s", item.getGuds_name());
            TextViewUtil.setText(viewHolder.findViewById(R.id.iv_goods_detail), "%s", item.getGuds_description());
            TextViewUtil.setText(viewHolder.findViewById(R.id.iv_goods_price), "￥%s", item.getGuds_price());
            iv_up.setVisibility(isDragEnabled?View.GONE:View.VISIBLE);
            iv_down.setVisibility(isDragEnabled?View.GONE:View.VISIBLE);
            checkBox.setVisibility(isCheckAble ? View.VISIBLE : View.GONE);
            // A linear scan of list by guds_no decides the checkbox, so a recycled row shows the
            // checked state of the item it now holds.
            boolean isChosed = false;
            for (int i = 0; i < list.size(); i++)
                if (item.getGuds_no().equals(list.get(i))) {
                    isChosed = true;
                    break;
                }
            checkBox.setChecked(isChosed);
            if (!TextUtils.isEmpty(item.getIcon_img())) {
                String uri = BaseApplication.getInstance().formatUri(item.getIcon_img());
                Glide.with(mContext)
                        .load(uri)
                        .apply(new RequestOptions()
                                .transform(new GlideRoundTransform(8)))
                        .into((ImageView) viewHolder.findViewById(R.id.iv_goods_img));
            } else {
                // A recycled row must not keep the image of the item it showed before.
                Glide.with(mContext).clear((ImageView) viewHolder.findViewById(R.id.iv_goods_img));
            }

            // The row opens the edit screen only outside check mode, passing EDIT_TYPE, the item
            // itself and the group name as extras.
            viewHolder.findViewById(R.id.iv_goods_item).setOnClickListener(view -> {
                if (!isCheckAble) {
                    Intent intent = new Intent(mContext, AddServiceActivity.class);
                    intent.putExtra("type", AddServiceActivity.EDIT_TYPE);
                    intent.putExtra("data", item);
                    intent.putExtra("group", groupName);
                    ActivityUtils.startActivity(intent);
                }
            });
            // The checkbox has already toggled when this runs: checked adds the code, unchecked
            // removes it if present.
            viewHolder.findViewById(R.id.cb_goods).setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    list.add(item.getGuds_no());
                } else {
                    if (list.contains(item.getGuds_no())) {
                        list.remove(item.getGuds_no());
                    }
                }
            });
            // Up sends this item's code and the code of the row above it. The first row has none,
            // so the tap does nothing there, and the data is not reordered here, only reported.
            ClickUtils.applySingleDebouncing(iv_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if(viewHolder.position-1>=0){
                       if (onMoveUpOrDownListener != null) {
                           onMoveUpOrDownListener.up(item.getGuds_no(), mDataSet.get(viewHolder.position - 1).getGuds_no());
                       }
                   }
                }
            });
            ClickUtils.applySingleDebouncing(iv_down, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Down needs a row below. On the last row, position + 1 equals the size, so
                    // the tap is ignored.
                    if(viewHolder.position+1<mDataSet.size()){
                        if (onMoveUpOrDownListener != null) {
                            onMoveUpOrDownListener.down(item.getGuds_no(), mDataSet.get(viewHolder.position + 1).getGuds_no());
                        }
                    }
                }
            });

        }

        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
        }
    };

    public GudManagerLayout(Context context) {
        super(context);
        mContext = context;
        initView();
        showPreview();
    }

    public GudManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        showPreview();
    }

    public GudManagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
        showPreview();
    }

    private void showPreview() {
        if (isInEditMode()) {

        }
    }

    /**
     * Inflates view_gud_manager into this layout and wires both lists. The move and state
     * listeners on the right list are what produce the drag reports.
     */
    private void initView() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_gud_manager, this, true);
        preRecyclerView = layout.findViewById(R.id.id_pre_recycler);
        secondRecyclerView = layout.findViewById(R.id.id_second_recycler);
        preRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        preRecyclerView.setAdapter(preAdapter);
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        secondRecyclerView.setAdapter(secondAdapter);

        secondRecyclerView.setLongPressDragEnabled(isDragEnabled);
        secondRecyclerView.setOnItemMoveListener(mItemMoveListener);// 监听拖拽，更新UI。
        secondRecyclerView.setOnItemStateChangedListener(mStateChangedListener);//监听选中
    }


    /**
     * Every group goes to the left list, and only the group at chosePosition fills the right one.
     * If chosePosition is past the end of the new data, the right list stays empty and groupName
     * keeps its old value. The checked codes in list are not cleared here.
     */
    public void SetData(List<ClassifyBean> list) {
        preAdapter.clear();
        secondAdapter.clear();
        for (int i = 0; i < list.size(); i++) {
            preAdapter.add(list.get(i));
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == chosePosition) {
                groupName = list.get(i).getService_name();
                List<ClassifyBean.gud> gudlist = list.get(i).getGuds();
                secondAdapter.addAll(gudlist);
            }
        }
    }


    public void setOnMoveUpOrDownListener(OnMoveUpOrDownListener onMoveUpOrDownListener) {
        this.onMoveUpOrDownListener = onMoveUpOrDownListener;
    }

    /**
     * Receives a move as the moved item's guds_no and the guds_no of the neighbour it passed or
     * should swap with. Drags report through up in both directions; the arrows use up or down by
     * direction.
     */
    public interface OnMoveUpOrDownListener {
        void up(String guds_no, String switch_guds_no);

        void down(String guds_no, String switch_guds_no);
    }
}
