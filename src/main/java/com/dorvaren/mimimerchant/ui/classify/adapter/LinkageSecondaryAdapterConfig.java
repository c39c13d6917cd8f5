/*
 * Supplies the layouts and row binding for the secondary column of a linkage list of services
 * grouped under headers, and edits that list in place. Rows show each service's title,
 * description, price and icon. In check mode, a checkbox on each row adds or removes the service
 * number in list; outside check mode, tapping a row opens AddServiceActivity to edit it. addItem,
 * removeItem and updateItem change the secondary items, the primary titles and the header
 * positions together, which keeps the two columns aligned. setBinding must be called before
 * setCheckAble or any of those three methods.
 */
package com.dorvaren.mimimerchant.ui.classify.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.bean.ElemeGroupedItem;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.dorvaren.mimimerchant.ui.classify.AddServiceActivity;
import com.dorvaren.mimimerchant.util.TextViewUtil;
import com.dorvaren.mimimerchant.widget.GlideRoundTransform;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {

    private final int SPAN_COUNT_FOR_GRID_MODE = 2;

    private final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private final int MARQUEE_REPEAT_NONE_MODE = 0;
    private Context mContext;

    private boolean isCheckAble = false;
    /**
     * Service numbers of the ticked rows, kept across rebinds; getList hands out this same list,
     * not a copy.
     */
    private List<String> list = new ArrayList<>();
    /**
     * The list view whose adapters and header positions the editing methods read and change.
     */
    private LinkageRecyclerView mBinding;

    /**
     * Receives up and down taps; while it is null the arrows do nothing.
     */
    private OnMoveUpOrDownListener onMoveUpOrDownListener;

    public LinkageSecondaryAdapterConfig(Context context) {
        mContext = context;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public void setBinding(LinkageRecyclerView binding) {
        mBinding = binding;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.default_adapter_linkage_secondary_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.default_adapter_linkage_secondary_footer;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.adapter_eleme_secondary_linear;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.adapter_eleme_secondary_grid;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return SPAN_COUNT_FOR_GRID_MODE;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> data) {
        CheckBox checkBox = holder.getView(R.id.cb_goods);
        ImageView up = holder.getView(R.id.iv_up);
        ImageView down = holder.getView(R.id.iv_down);
        TextViewUtil.setText(holder.getView(R.id.iv_goods_name), "%s",
                data.info.getTitle());
        TextViewUtil.setText(holder.getView(R.id.iv_goods_detail), "%s",
                data.info.getGud().getGuds_description());
        TextViewUtil.setText(holder.getView(R.id.iv_goods_price), "￥%s",
                data.info.getGud().getGuds_price());
        // The checkbox is shown only in check mode. Its tick is rebuilt from list on every bind,
        // because rows are recycled.
        checkBox.setVisibility(isCheckAble ? View.VISIBLE : View.GONE);
        checkBox.setChecked(list.contains(data.info.getGud().getGuds_no()));
        // An empty icon clears the image view, so a recycled row keeps no other item's image.
        if (!TextUtils.isEmpty(data.info.getGud().getIcon_img())) {
            String uri = BaseApplication.getInstance().formatUri(data.info.getGud().getIcon_img());
            Glide.with(mContext)
                    .load(uri)
                    .apply(new RequestOptions().transform(new GlideRoundTransform(8)))
                    .into((ImageView) holder.getView(R.id.iv_goods_img));
        } else {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_goods_img));
        }
        // The row opens the edit screen only outside check mode, passing the service and its
        // group; in check mode a tap on the row does nothing here.
        holder.getView(R.id.iv_goods_item).setOnClickListener(view -> {
            if (!isCheckAble) {
                Intent intent = new Intent(mContext, AddServiceActivity.class);
                intent.putExtra(AddServiceActivity.EXTRA_TYPE, AddServiceActivity.EDIT_TYPE);
                intent.putExtra(AddServiceActivity.EXTRA_DATA, data.info.getGud());
                intent.putExtra(AddServiceActivity.EXTRA_GROUP, data.info.getGroup());
                ActivityUtils.startActivity(intent);
            }
        });
        // Runs after the checkbox has toggled, so isChecked is the new state: a tick adds the
        // service number and an untick removes it if present.
        holder.getView(R.id.cb_goods).setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                list.add(data.info.getGud().getGuds_no());
            } else {
                if (list.contains(data.info.getGud().getGuds_no())) {
                    list.remove(data.info.getGud().getGuds_no());
                }
            }
        });
        // The up and down arrows report the service number to the listener and ignore rapid repeat
        // taps; the listener does the actual move.
        ClickUtils.applySingleDebouncing(up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoveUpOrDownListener != null) {
                    onMoveUpOrDownListener.up(data.info.getGud().getGuds_no());
                }
            }
        });
        ClickUtils.applySingleDebouncing(down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoveUpOrDownListener != null) {
                    onMoveUpOrDownListener.down(data.info.getGud().getGuds_no());
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> data) {
        ((TextView) holder.getView(R.id.secondary_header)).setText(data.header);
    }


    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> data) {

    }

    public List<String> getList() {
        return list;
    }

    /**
     * Rebinds every secondary row so the checkboxes appear or vanish and the row tap behaviour
     * changes at once; this needs setBinding first.
     */
    public void setCheckAble(boolean checkAble) {
        isCheckAble = checkAble;
        mBinding.getSecondaryAdapter().notifyDataSetChanged();
    }

    public void setOnMoveUpOrDownListener(OnMoveUpOrDownListener onMoveUpOrDownListener) {
        this.onMoveUpOrDownListener = onMoveUpOrDownListener;
    }

    public interface OnMoveUpOrDownListener {
        void up(String gud_id);

        void down(String gud_id);
    }

    /**
     * pos indexes the secondary item list. Every header at or below pos moves down a row, and a
     * header's title goes into the primary titles at pp, the number of headers above pos.
     * Example: header at pos 0 into empty lists gives pp 0 and header positions [0].
     */
    public void addItem(int pos, ElemeGroupedItem item) {
        if (item == null) return;
        List<ElemeGroupedItem> items = mBinding.getSecondaryAdapter().getItems();
        List<String> headers = mBinding.getPrimaryAdapter().getStrings();
        List<Integer> positions = mBinding.getHeaderPositions();
        int pp = 0;
        // This pass both shifts the later headers and counts pp. Example: positions [0,3] and pos
        // 2 give [0,4] and pp 1; a header then goes in at index 1, making [0,2,4].
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) >= pos) positions.set(i, positions.get(i) + 1); else pp++;
        }
        if (item.isHeader) {
            items.add(pos, item);
            headers.add(pp, item.header);
            positions.add(pp, pos);
            // Each adapter is told of its single insert, so only that row is added rather than the
            // whole list being rebuilt.
            mBinding.getSecondaryAdapter().notifyItemInserted(pos);
            mBinding.getPrimaryAdapter().notifyItemInserted(pp);
        } else {
            // Only the secondary list and the header positions change.
            items.add(pos, item);
            mBinding.getSecondaryAdapter().notifyItemInserted(pos);
        }
    }

    public void removeItem(int pos) {
        // pos must be a valid index into the secondary items, or get throws.
        ElemeGroupedItem item = (ElemeGroupedItem) mBinding.getSecondaryAdapter().getItems().get(pos);
        if (item == null) return;
        List<ElemeGroupedItem> items = mBinding.getSecondaryAdapter().getItems();
        List<String> headers = mBinding.getPrimaryAdapter().getStrings();
        List<Integer> positions = mBinding.getHeaderPositions();
        if (item.isHeader) {
            // Row count before removal, so size - items.size() later gives how many rows went,
            // header included.
            int size = items.size();
            items.remove(pos);
            // drop every item that belonged to the removed group
            for (int i = items.size() - 1; i >= 0; i--) {
                ElemeGroupedItem row = items.get(i);
                if (row.isHeader) {
                    continue;
                }
                if (row.info.getGroup().equals(item.header)) {
                    items.remove(row);
                }
            }
            mBinding.getSecondaryAdapter().notifyDataSetChanged();
            // Looked up by title before the title is removed, so pp is the header's index in both
            // the primary titles and positions; positions.remove treats pp as an index.
            int pp = headers.indexOf(item.header);
            headers.remove(item.header);
            positions.remove(pp);
            // The headers below move up by every row that went.
            for (int i = pp; i < positions.size(); i++) {
                // Example: with 10 rows, removing a header and its 3 items gives size -
                // items.size() = 4, so a later header at row 7 moves to row 3.
                positions.set(i, positions.get(i) - (size - items.size()));
            }
            mBinding.getPrimaryAdapter().notifyItemRemoved(pp);
        } else {
            items.remove(pos);
            // Each header below the removed row moves up by one; e.g. positions [0,4] and pos 2
            // give [0,3].
            for (int i = 0; i < positions.size(); i++) {
                if (positions.get(i) > pos) positions.set(i, positions.get(i) - 1);
            }
            mBinding.getSecondaryAdapter().notifyItemRemoved(pos);
        }
    }

    /**
     * Replaces in place without changing positions; a header change also puts its title into the
     * primary titles and refreshes the whole primary column, since its title may differ.
     */
    public void updateItem(int pos, ElemeGroupedItem item) {
        if (item == null) return;
        List<ElemeGroupedItem> items = mBinding.getSecondaryAdapter().getItems();
        List<String> headers = mBinding.getPrimaryAdapter().getStrings();
        if (item.isHeader) {
            items.set(pos, item);
            // pos must already be a header position; its index among the positions is also its
            // index among the primary titles, so the title is replaced there.
            headers.set(mBinding.getHeaderPositions().indexOf(pos), item.header);
            mBinding.getSecondaryAdapter().notifyItemChanged(pos);
            mBinding.getPrimaryAdapter().notifyDataSetChanged();
        } else {
            // A non-header row changes only the secondary list, so only that row is refreshed.
            items.set(pos, item);
            mBinding.getSecondaryAdapter().notifyItemChanged(pos);
        }
    }
}
