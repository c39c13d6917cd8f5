/*
 * Tells the linkage list library which layout and view ids make up a row of the primary column of
 * group titles. It also styles each row according to whether it is the selected group. The context
 * is the only state kept; each bind needs it to look up colors.
 */
package com.dorvaren.mimimerchant.ui.classify.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvaren.mimimerchant.R;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    private final int SPAN_COUNT_FOR_GRID_MODE = 2;

    private final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private final int MARQUEE_REPEAT_NONE_MODE = 0;
    private Context mContext;

    public LinkagePrimaryAdapterConfig(Context context) {
        mContext = context;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String data) {
        // Selected rows get a white background, black text and a marquee that repeats without end
        // (-1). Other rows get light gray, gray text and an end ellipsis with no repeats. The
        // title is focusable only when selected, because a TextView marquee runs only while the
        // view has focus or is selected.
        final TextView tvTitle = (TextView) holder.mGroupTitle;
        tvTitle.setText(data);
        tvTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.white : R.color.colorLightGray));
        tvTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.black : R.color.colorGray));
        tvTitle.setEllipsize(isSelected ?
                TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        tvTitle.setFocusable(isSelected);
        tvTitle.setFocusableInTouchMode(isSelected);
        tvTitle.setMarqueeRepeatLimit(isSelected ?
                MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String data) {

    }
}
