// Small stand-in for the LinkageRecyclerView library (com.kunminx.linkage) in this project, not the library itself.
package com.kunminx.linkage.bean;

/**
 * One row of the right-hand list: a group header (isHeader, header) or an item (info).
 */
public class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public String header;
    public T info;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.isHeader = false;
        this.info = info;
    }

    /**
     * An item's title and the header of the group it belongs to.
     */
    public static class ItemInfo {
        private String title;
        private String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
