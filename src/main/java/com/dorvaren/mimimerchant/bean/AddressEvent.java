/*
 * Bundles a map search result for passing between screens: a PoiItem with an optional Bitmap, plus
 * a flat address string that getAddress derives from the item.
 */
package com.dorvaren.mimimerchant.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.io.Serializable;

/**
 * 搜索地址返回的
 */
public class AddressEvent implements Serializable {
    private PoiItem poiItem;
    private Bitmap bitmap;
    /**
     * Only written by getAddress; there is no setter, and the constructor leaves it null.
     */
    private String address;

    public AddressEvent(PoiItem poiItem, Bitmap bitmap) {
        this.poiItem = poiItem;
        this.bitmap = bitmap;
    }

    public PoiItem getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getAddress() {
        // Reset on every call, then province, city and snippet are appended in that order with no
        // separator, skipping null or empty parts; e.g. province A, empty city and snippet B give
        // AB. A null poiItem throws here.
        address = "";
        if (!TextUtils.isEmpty(poiItem.getProvinceName())) {
            address += poiItem.getProvinceName();
        }
        if (!TextUtils.isEmpty(poiItem.getCityName())) {
            address += poiItem.getCityName();
        }
        if (!TextUtils.isEmpty(poiItem.getSnippet())) {
            address += poiItem.getSnippet();
        }
        return address;
    }
}
