/*
 * Generic RecyclerView adapter over an internal list, with a single item layout unless
 * getItemLayout is overridden. Each mutation method changes the list and then sends the matching
 * notify calls. Subclasses implement configRecyclerViewHolder, which runs once per created holder,
 * and onBindData, which runs on every bind. The holder caches view lookups and records the
 * position it was last bound to.
 */
package com.dorvaren.mimimerchant.common;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建 RecyclerView的基类
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter<T>.RecyclerViewHolder> {

    /**
     * Final and owned by the adapter; it changes only through the methods below.
     */
    protected final List<T> mDataSet = new ArrayList<>();
    private int mItemLayoutId;

    public BaseAdapter() {
    }

    public BaseAdapter(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    public BaseAdapter(int itemLayoutId, List<T> initData) {
        this(itemLayoutId);
        mDataSet.addAll(initData);
    }

    public void remove(int position) {
        // Positions at or past the size are ignored.
        if (position >= getItemCount()) {
            return;
        }
        mDataSet.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so that their holder.position shifts down.
        // Example: removing index 2 of 5 notifies removal at 2, then a change for 2 rows starting
        // at 2.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void add(T data) {
        if (data == null) {
            return;
        }
        mDataSet.add(data);
        // The new item sits at the last index, for example index 3 when the list grows from 3 to
        // 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void add(int position, T data) {
        // A position equal to the size is rejected, so appending must use add(T). The insert is
        // notified, and rows from position onward are rebound so holder.position matches the new index.
        if (data == null || position >= getItemCount()) {
            return;
        }
        mDataSet.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void addAll(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int prevGetItemCount = getItemCount();
        mDataSet.addAll(data);
        // Example: with 3 items, adding 2 notifies an insert of 2 rows starting at 3.
        notifyItemRangeInserted(prevGetItemCount, getItemCount() - prevGetItemCount);
    }

    public void addAll(int position, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // As with add(int, T), position equal to the size is rejected, so appending a list must
        // use addAll(List).
        if (position >= getItemCount()) {
            return;
        }
        mDataSet.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void set(int position, T data) {
        if (data == null || position >= getItemCount()) {
            return;
        }
        mDataSet.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * A null list is ignored, but an empty one clears the adapter; the whole view is refreshed.
     */
    public void setAll(List<T> data) {
        if (data == null) {
            return;
        }
        mDataSet.clear();
        mDataSet.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getDataSet() {
        // Returns the adapter's own list, so a swap in it (a drag) moves the rows' data too.
        return mDataSet;
    }

    public void clear() {
        mDataSet.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * get current data object
     */
    public T getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * Override to map view types to different layouts; by default every type uses the
     * constructor's layout id.
     */
    protected int getItemLayout(int viewType) {
        return mItemLayoutId;
    }

    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(inflateItemView(parent, viewType));
        // Runs once per holder rather than per bind, so listeners set here should read
        // holder.position to find their current row.
        configRecyclerViewHolder(recyclerViewHolder);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Stores the bind-time position, which the rebind notifications in remove and add keep up
        // to date.
        holder.position = position;
        onBindData(holder, getItem(position));
    }

    protected abstract void configRecyclerViewHolder(RecyclerViewHolder holder);

    protected abstract void onBindData(RecyclerViewHolder holder, T item);

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Maps resource ids to views, so each id costs one findViewById per holder.
         */
        private SparseArray<View> mCacheViews = new SparseArray<>();

        public int position;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        public <V extends View> V findViewById(int resId) {
            View target = mCacheViews.get(resId);
            if (target == null) {
                target = itemView.findViewById(resId);
                // A missing id is stored as null, and since null means "not cached" it is searched
                // again on each call.
                mCacheViews.put(resId, target);
            }
            return (V) target;
        }
    }
}
