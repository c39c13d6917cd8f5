/*
 * Holds one store's data as a plain mutable bean with a nested merchant record. StoreBean carries
 * location, contact, hours and image fields, and its merchant field points to a MerchantBean with
 * licence, identity-card and audit fields. Every member is a private field with a getter that
 * returns it and a setter that replaces it, with no checks, copying or derived values, so callers
 * can fill and read an instance in any order. Both classes implement Serializable, so a StoreBean
 * can be serialized together with its merchant and its image list.
 */
package com.dorvaren.mimimerchant.mvp.contract.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Field names keep snake_case and the accessor names follow them exactly (getMerchant_no,
 * getStore_detail_img), so renaming a field without its getter and setter, or the reverse, breaks
 * the pairing that callers use.
 */
public class StoreBean implements Serializable {
    private String area;
    private String merchant_no;
    /**
     * Latitude and longitude are stored as text, not numbers, so any map or distance code must
     * parse them first, for example Double.parseDouble("31.23"), and must handle null or
     * non-numeric strings, since this class never rejects them; minimum_consumption below is text
     * in the same way.
     */
    private String store_latitude;
    private String address;
    private String store_no;
    private String created_at;
    /**
     * Null until setMerchant is called. The store's own merchant_no, merchant_avatar and
     * merchant_id are separate fields from merchant.getMerchant_no(),
     * merchant.getMerchant_avatar() and merchant.getId(), and nothing here keeps them equal.
     */
    private MerchantBean merchant;
    /**
     * The int fields merchant_id, score and id default to 0 when never set, so 0 cannot be told
     * apart from a missing value.
     */
    private int merchant_id;
    private String minimum_consumption;
    private int score;
    private String phone_two;
    private String updated_at;
    private String store_longitude;
    private String merchant_avatar;
    /**
     * open_at and close_at are plain strings with no format check, so comparing them as times
     * needs parsing first.
     */
    private String close_at;
    private String store_name;
    private String phone_one;
    private int id;
    private String address_abbreviation;
    private String open_at;
    private String thumb_img;
    /**
     * The List interface itself is not Serializable, so serializing a StoreBean succeeds only when
     * the list assigned here is a serializable implementation such as ArrayList; otherwise writing
     * the object throws NotSerializableException.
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

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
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

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes to it change
     * this bean too; setStore_detail_img likewise keeps the caller's list reference.
     */
    public List<String> getStore_detail_img() {
        return store_detail_img;
    }

    public void setStore_detail_img(List<String> store_detail_img) {
        this.store_detail_img = store_detail_img;
    }

    /**
     * Static nested, so a MerchantBean holds no reference to an enclosing StoreBean and can be
     * created with new StoreBean.MerchantBean() and serialized on its own.
     */
    public static class MerchantBean implements Serializable {
        private String audit_at;
        private String business_license_no;
        private String merchant_avatar;
        private String business_license_img;
        private String updated_at;
        private String merchant_name;
        private String id_card_back;
        private String created_at;
        private String merchant_no;
        private String id_card_front;
        /**
         * state and status are two separate int fields, each 0 until set; this class gives no
         * meaning to their values.
         */
        private int state;
        private String category;
        private String audit_msg;
        private int id;
        private int status;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
