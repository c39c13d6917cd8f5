/*
 * Fits goods into the linkage library's grouped list: the two-argument constructor builds a group
 * header, and the ItemInfo constructor builds a row whose info can carry a ClassifyBean.gud.
 */
package com.dorvaren.mimimerchant.bean;

import com.dorvaren.mimimerchant.mvp.contract.classify.ClassifyBean;
import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * 饿了么
 */
public  class  ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {


    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ElemeGroupedItem(ItemInfo info) {
        super(info);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {


       /**
        * Not set by the constructor; it stays null until setGud is called, so rows built from
        * title and subtitle alone carry no gud.
        */
       private ClassifyBean.gud gud;
        public ItemInfo(String title, String subtitle) {
            super(title, subtitle);
        }

        public ClassifyBean.gud getGud() {
            return gud;
        }

        public void setGud(ClassifyBean.gud gud) {
            this.gud = gud;
        }
    }
}
