// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the left-hand group list; mGroupTitle shows the group's title.
 */
public class LinkagePrimaryViewHolder extends RecyclerView.ViewHolder {

    public View mGroupTitle;

    public LinkagePrimaryViewHolder(View itemView, int titleViewId) {
        super(itemView);
        View title = itemView.findViewById(titleViewId);
        mGroupTitle = title != null ? title : itemView;
    }
}
