/*
 * LitePal-backed record for one product category, holding its name, logo, code, string timestamps,
 * merchant number, a system flag and the goods in it. Extending LitePalSupport lets LitePal save
 * and query instances, and Serializable lets them be put in a Bundle or Intent. Goods are held as
 * the inner class gud, which extends Guds with its own id, discount, coupon flag, merchant number,
 * timestamps and count. Every field is reached only through a plain getter and setter pair with no
 * checks.
 */
package com.dorvaren.mimimerchant.dataBase;

import com.dorvaren.mimimerchant.bean.Guds;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * 系统标签
 */
public class ClassifyTable extends LitePalSupport implements Serializable {
    /**
     * Boxed, so it stays null until set; unboxing a null into an int throws NullPointerException.
     */
    private Integer id;
    private String service_name;//分类名
    private String service_logo;//分类logo
    private String service_code;
    private String created_at;
    private String updated_at;
    private String merchant_no;
    /**
     * Boxed like id; callers reading it as int must check for null first.
     */
    private Integer is_system;
    private String created_by;
    /**
     * Typed to the inner class gud, not Guds, so only gud instances go in.
     */
    private List<gud> guds;//分类中的商品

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

    /**
     * Returns the stored list itself, so changes to it change this record.
     */
    public List<ClassifyTable.gud> getGuds() {
        return guds;
    }

    public void setGuds(List<ClassifyTable.gud> guds) {
        this.guds = guds;
    }

    /**
     * Non-static inner class: each gud holds a hidden reference to a ClassifyTable, can only be
     * built through one, and serializing a gud also serializes that ClassifyTable.
     */
    public class gud extends Guds implements Serializable {
        private Integer id;
        private Integer guds_discount;
        private Integer can_use_coupon;
        private String merchant_no;
        private String created_at;
        private String updated_at;
        /**
         * Boxed, so a missing count is null rather than zero.
         */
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
}
