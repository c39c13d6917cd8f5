/*
 * Serializable bean describing one listed service, carrying its name, price, images, type code and
 * number as plain properties with pass-through getters and setters.
 */
package com.dorvaren.mimimerchant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field value, including the runtime class of the detail_img
 * list, must be serializable for the whole bean to serialize.
 */
public class Guds implements Serializable {
    private String icon_img;            //	服务图标
    private String guds_name;           //	服务名
    /**
     * Kept as a String, so any numeric parsing or formatting of the price happens outside this
     * class.
     */
    private String guds_price;          //	服务金额
    private String guds_description;    //	服务说明
    private String service_type_code;   //	服务类型
    /**
     * The setter stores the given list reference, so later changes made by the caller show through
     * this bean.
     */
    private List<String> detail_img;    //   详情图片
    private String guds_no;             //  服务编号
    /**
     * Both of these are strings too; no date or day-count check is made on them here.
     */
    private String expired_days;       //  发布商品使用有效期限
    private String limited_buy;       //  出售日期

    public String getIcon_img() {
        return icon_img;
    }

    public void setIcon_img(String icon_img) {
        this.icon_img = icon_img;
    }

    public String getGuds_name() {
        return guds_name;
    }

    public void setGuds_name(String guds_name) {
        this.guds_name = guds_name;
    }

    public String getGuds_price() {
        return guds_price;
    }

    public void setGuds_price(String guds_price) {
        this.guds_price = guds_price;
    }

    public String getGuds_description() {
        return guds_description;
    }

    public void setGuds_description(String guds_description) {
        this.guds_description = guds_description;
    }

    public String getService_type_code() {
        return service_type_code;
    }

    public void setService_type_code(String service_type_code) {
        this.service_type_code = service_type_code;
    }

    public List<String> getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(List<String> detail_img) {
        this.detail_img = detail_img;
    }

    public String getGuds_no() {
        return guds_no;
    }

    public void setGuds_no(String guds_no) {
        this.guds_no = guds_no;
    }

    public String getExpired_days() {
        return expired_days;
    }

    public void setExpired_days(String expired_days) {
        this.expired_days = expired_days;
    }

    public String getLimited_buy() {
        return limited_buy;
    }

    public void setLimited_buy(String limited_buy) {
        this.limited_buy = limited_buy;
    }
}
