/*
 * Carries a store's profile, opening hours, location and certificate image names into the
 * create-store and edit-store request bodies. Callers set only the fields they mean to send, and
 * Gson writes each non-null field under its field name. The same object also travels as the
 * authentication screen's event, so its receiver reads the three certificate names back through
 * the only getters here.
 */
package com.dorvaren.mimimerchant.bean;

import java.util.List;

/**
 * Body of the create-store and edit-store requests, and the event the authentication screen posts
 * with the three certificate images. The field names are the JSON keys; fields left null are not
 * sent.
 */
public class CreateMerchant {
    private String merchant_no;
    private String store_no;
    private String merchant_name;
    private String store_name;
    private String merchant_avatar;
    private String thumb_img;
    private String open_at;
    private String close_at;
    private String address;
    private String address_abbreviation;
    private String phone_one;
    /**
     * A String, so the amount goes out exactly as the caller set it, e.g. "20.00", with no float
     * rounding.
     */
    private String minimum_consumption;
    /**
     * Gson writes this as a JSON array of file names: null leaves the key out, while an empty list
     * sends [].
     */
    private List<String> store_detail_img;
    /**
     * An Integer rather than an int, so a form with no chosen category leaves it null and the key
     * is dropped; an int would always send 0.
     */
    private Integer category;
    private String area;
    /**
     * Coordinates are Strings, so they carry exactly the digits the caller set rather than a
     * double's rendering.
     */
    private String store_latitude;
    private String store_longitude;
    /**
     * The three certificate images are file names returned by the upload, not full URLs.
     */
    private String business_license_img;
    private String id_card_front;
    private String id_card_back;

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public void setStore_no(String store_no) {
        this.store_no = store_no;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setMerchant_avatar(String merchant_avatar) {
        this.merchant_avatar = merchant_avatar;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public void setOpen_at(String open_at) {
        this.open_at = open_at;
    }

    public void setClose_at(String close_at) {
        this.close_at = close_at;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_abbreviation(String address_abbreviation) {
        this.address_abbreviation = address_abbreviation;
    }

    public void setPhone_one(String phone_one) {
        this.phone_one = phone_one;
    }

    public void setMinimum_consumption(String minimum_consumption) {
        this.minimum_consumption = minimum_consumption;
    }

    public void setStore_detail_img(List<String> store_detail_img) {
        this.store_detail_img = store_detail_img;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setStore_latitude(String store_latitude) {
        this.store_latitude = store_latitude;
    }

    public void setStore_longitude(String store_longitude) {
        this.store_longitude = store_longitude;
    }

    /**
     * Only the certificate fields have getters, because the event's receiver must read these three
     * back before sending them on.
     */
    public String getBusiness_license_img() {
        return business_license_img;
    }

    public void setBusiness_license_img(String business_license_img) {
        this.business_license_img = business_license_img;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }
}
