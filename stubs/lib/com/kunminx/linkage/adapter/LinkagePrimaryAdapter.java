// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-level stand-in: the left-hand list of group titles, bound through the config.
 */
public class LinkagePrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

    private final List<String> strings = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig config;
    private int selectedPosition;

    public LinkagePrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
        this.config = config;
    }

    public List<String> getStrings() {
        return strings;
    }

    @Override
    public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null config gives a bare TextView row here, while the library's adapter needs a
        // config.
        if (config == null) {
            return new LinkagePrimaryViewHolder(new TextView(parent.getContext()), View.NO_ID);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.getLayoutId(), parent, false);
        return new LinkagePrimaryViewHolder(view, config.getGroupTitleViewId());
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, int position) {
        // Unlike the library, no click listener is set on rows, so the config's onItemClick never
        // runs.
        if (config != null) {
            config.onBindViewHolder(holder, position == selectedPosition, strings.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }
}
