// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.BaseViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-level stand-in: the right-hand list of headers and items, bound through the config.
 */
public class LinkageSecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<BaseGroupedItem<T>> items = new ArrayList<>();
    private ILinkageSecondaryAdapterConfig<T> config;

    public LinkageSecondaryAdapter(ILinkageSecondaryAdapterConfig<T> config) {
        this.config = config;
    }

    public List<BaseGroupedItem<T>> getItems() {
        return items;
    }

    /**
     * Only header and linear item rows exist here; the library also has footer and grid rows, so
     * the config's footer and grid methods are never used.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null config gives blank FrameLayout rows that are never bound.
        if (config == null) {
            return new BaseViewHolder(new FrameLayout(parent.getContext()));
        }
        int layout = viewType == TYPE_HEADER ? config.getHeaderLayoutId() : config.getLinearLayoutId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return viewType == TYPE_HEADER ? new LinkageSecondaryHeaderViewHolder(view) : new LinkageSecondaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (config == null) {
            return;
        }
        if (holder instanceof LinkageSecondaryHeaderViewHolder) {
            config.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, items.get(position));
        } else if (holder instanceof LinkageSecondaryViewHolder) {
            config.onBindViewHolder((LinkageSecondaryViewHolder) holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
