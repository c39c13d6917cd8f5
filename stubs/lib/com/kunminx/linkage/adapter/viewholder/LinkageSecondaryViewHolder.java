// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

/**
 * An item row of the right-hand list.
 */
public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
