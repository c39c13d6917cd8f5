/*
 * Holds one merchant's profile as MerchantStoreContract.Model.merchant delivers it, with a nested
 * list of per-store records. Every merchant-level field is a String, including id, while each
 * store record mixes int ids and scores with String text, coordinates and times. Accessors only
 * store and return references, so a field that was never set reads null, or 0 for the int store
 * fields, and any list handed out is the same object the bean holds.
 */
package com.dorvaren.mimimerchant.mvp.contract.business.bean;

import java.util.List;

public class MerchantBean {

    /**
     * state and status are kept as separate Strings; nothing here relates one to the other.
     */
    private String state;
    /**
     * id is a String here, whereas InfosBean.id and InfosBean.merchant_id are int, so comparing
     * them needs a conversion on one side.
     */
    private String id;
    /**
     * id_card_number, id_card_front and id_card_back are plain Strings held without any
     * validation.
     */
    private String id_card_number;
    private String category;
    private String audit_msg;
    private String status;
    /**
     * business_license_img and business_license_no are separate Strings; neither is derived from
     * the other.
     */
    private String business_license_img;
    /**
     * created_at, deleted_at, updated_at and audit_at are kept as raw text; this class does no
     * date parsing or time zone handling.
     */
    private String created_at;
    private String deleted_at;
    private String updated_at;
    private String audit_at;
    private String business_license_no;
    private String merchant_avatar;
    private String id_card_front;
    private String id_card_back;
    private String merchant_name;
    /**
     * merchant_no also exists on each InfosBean; nothing here checks that the two agree.
     */
    private String merchant_no;


    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public String getId_card_back() {
        return id_card_back;
    }

    public void setId_card_back(String id_card_back) {
        this.id_card_back = id_card_back;
    }

    public String getId_card_front() {
        return id_card_front;
    }

    public void setId_card_front(String id_card_front) {
        this.id_card_front = id_card_front;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    public String getMerchant_avatar() {
        return merchant_avatar;
    }

    public void setMerchant_avatar(String merchant_avatar) {
        this.merchant_avatar = merchant_avatar;
    }

    public String getBusiness_license_img() {
        return business_license_img;
    }

    public void setBusiness_license_img(String business_license_img) {
        this.business_license_img = business_license_img;
    }

    public String getAudit_at() {
        return audit_at;
    }

    public void setAudit_at(String audit_at) {
        this.audit_at = audit_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAudit_msg() {
        return audit_msg;
    }

    public void setAudit_msg(String audit_msg) {
        this.audit_msg = audit_msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared after the accessors above, which has no effect in Java; it is null when never set,
     * and getInfos returns this same list, so edits made by a caller change the bean.
     */
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfosBean> infos) {
        this.infos = infos;
    }

    /**
     * Represents one store belonging to the merchant and mixes int and String fields; ints read 0
     * when never set, so a score that was never set and a score of zero look alike.
     */
    public static class InfosBean {

        private int id;
        private String created_at;
        private String updated_at;
        private int merchant_id;
        private String store_no;
        private String merchant_no;
        private String store_name;
        private int score;
        /**
         * minimum_consumption is held as a String, so a caller doing arithmetic must parse it and
         * handle null.
         */
        private String minimum_consumption;
        private String address;
        /**
         * Latitude and longitude are Strings; turning them into coordinates means parsing both and
         * handling a null or malformed value.
         */
        private String store_latitude;
        private String store_longitude;
        /**
         * area and address_abbreviation are further String fields alongside address, each set
         * independently.
         */
        private String area;
        private String address_abbreviation;
        private String phone_one;
        private String phone_two;
        /**
         * open_at and close_at stay as text; nothing here checks their format or that opening
         * comes before closing.
         */
        private String open_at;
        private String close_at;
        private String thumb_img;
        /**
         * The store carries its own merchant_avatar, which is independent of
         * MerchantBean.merchant_avatar.
         */
        private String merchant_avatar;
        /**
         * Holds a list of image strings; getStore_detail_img hands out the stored list itself, and
         * it is null if never set.
         */
        private List<String> store_detail_img;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
        }

        public String getStore_latitude() {
            return store_latitude;
        }

        public void setStore_latitude(String store_latitude) {
            this.store_latitude = store_latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_no() {
            return store_no;
        }

        public void setStore_no(String store_no) {
            this.store_no = store_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getMinimum_consumption() {
            return minimum_consumption;
        }

        public void setMinimum_consumption(String minimum_consumption) {
            this.minimum_consumption = minimum_consumption;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getPhone_two() {
            return phone_two;
        }

        public void setPhone_two(String phone_two) {
            this.phone_two = phone_two;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getStore_longitude() {
            return store_longitude;
        }

        public void setStore_longitude(String store_longitude) {
            this.store_longitude = store_longitude;
        }

        public String getMerchant_avatar() {
            return merchant_avatar;
        }

        public void setMerchant_avatar(String merchant_avatar) {
            this.merchant_avatar = merchant_avatar;
        }

        public String getClose_at() {
            return close_at;
        }

        public void setClose_at(String close_at) {
            this.close_at = close_at;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getPhone_one() {
            return phone_one;
        }

        public void setPhone_one(String phone_one) {
            this.phone_one = phone_one;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress_abbreviation() {
            return address_abbreviation;
        }

        public void setAddress_abbreviation(String address_abbreviation) {
            this.address_abbreviation = address_abbreviation;
        }

        public String getOpen_at() {
            return open_at;
        }

        public void setOpen_at(String open_at) {
            this.open_at = open_at;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public List<String> getStore_detail_img() {
            return store_detail_img;
        }

        public void setStore_detail_img(List<String> store_detail_img) {
            this.store_detail_img = store_detail_img;
        }
    }
}
