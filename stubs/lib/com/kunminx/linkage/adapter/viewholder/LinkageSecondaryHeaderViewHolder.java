// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

/**
 * A group header row of the right-hand list.
 */
public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
