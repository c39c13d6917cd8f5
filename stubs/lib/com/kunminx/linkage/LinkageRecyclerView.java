// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kunminx.linkage.adapter.LinkagePrimaryAdapter;
import com.kunminx.linkage.adapter.LinkageSecondaryAdapter;
import com.kunminx.linkage.bean.BaseGroupedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Compile-level stand-in: holds the two adapters (group titles, grouped items) and the positions
 * of the group headers in the item list. It shows no lists. (Only unused code of the app calls it.)
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends FrameLayout {

    private final LinkagePrimaryAdapter primaryAdapter = new LinkagePrimaryAdapter(null);
    private final LinkageSecondaryAdapter<T> secondaryAdapter = new LinkageSecondaryAdapter<>(null);
    private final List<Integer> headerPositions = new ArrayList<>();

    public LinkageRecyclerView(Context context) {
        super(context);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkagePrimaryAdapter getPrimaryAdapter() {
        return primaryAdapter;
    }

    public LinkageSecondaryAdapter<T> getSecondaryAdapter() {
        return secondaryAdapter;
    }

    public List<Integer> getHeaderPositions() {
        return headerPositions;
    }
}
