/*
 * Describes one category together with the goods in it. The outer ClassifyBean holds the
 * category's own fields and a list of gud items, each of which extends Guds and adds fields of its
 * own. All members are plain fields with pass-through getters and setters, and every number is an
 * Integer wrapper, so unset values stay null rather than 0.
 */
package com.dorvaren.mimimerchant.mvp.contract.classify;

import com.dorvaren.mimimerchant.bean.Guds;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {
    private String merchant_no;
    private Integer is_system;
    private String updated_at;
    private String service_name;
    private String service_logo;
    private String created_at;
    private String service_code;
    /**
     * Because these fields are Integer, reading one into an int, as in int n = bean.getSort_num(),
     * throws NullPointerException when the value was never set, so check for null first.
     */
    private Integer id;
    private String created_by;
    private Integer sort_num;
    /**
     * Null until setGuds is called; the getter and setter pass the list reference through without
     * copying, so edits made through either side show up in the bean.
     */
    private List<gud> guds;

    /**
     * gud is a non-static inner class, so each instance holds a hidden reference to the
     * ClassifyBean it was created from and must be made as bean.new gud(); serializing a gud also
     * writes that enclosing ClassifyBean, which is Serializable as well.
     */
    public class gud extends Guds implements Serializable {
        /**
         * These fields are declared in gud and are read and written only by gud's own accessors
         * below, separate from whatever state gud inherits from Guds.
         */
        private String merchant_no;
        private String created_at;
        private Integer guds_discount;
        private String updated_at;
        private Integer can_use_coupon;
        private Integer id;
        private Integer guds_num;

        public String getMerchant_no() {
            return merchant_no;
        }

        public void setMerchant_no(String merchant_no) {
            this.merchant_no = merchant_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public Integer getGuds_discount() {
            return guds_discount;
        }

        public void setGuds_discount(Integer guds_discount) {
            this.guds_discount = guds_discount;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Integer getCan_use_coupon() {
            return can_use_coupon;
        }

        public void setCan_use_coupon(Integer can_use_coupon) {
            this.can_use_coupon = can_use_coupon;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getGuds_num() {
            return guds_num;
        }

        public void setGuds_num(Integer guds_num) {
            this.guds_num = guds_num;
        }
    }

    public String getMerchant_no() {
        return merchant_no;
    }

    public void setMerchant_no(String merchant_no) {
        this.merchant_no = merchant_no;
    }

    public Integer getIs_system() {
        return is_system;
    }

    public void setIs_system(Integer is_system) {
        this.is_system = is_system;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_logo() {
        return service_logo;
    }

    public void setService_logo(String service_logo) {
        this.service_logo = service_logo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public Integer getSort_num() {
        return sort_num;
    }

    public void setSort_num(Integer sort_num) {
        this.sort_num = sort_num;
    }

    public List<gud> getGuds() {
        return guds;
    }

    public void setGuds(List<gud> guds) {
        this.guds = guds;
    }

}
