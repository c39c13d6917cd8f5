// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

/**
 * Layout and binding of the left-hand group list.
 */
public interface ILinkagePrimaryAdapterConfig {

    void setContext(Context context);

    int getLayoutId();

    int getRootViewId();

    int getGroupTitleViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
