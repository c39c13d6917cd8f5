package com.dorvaren.mimimerchant.mvp.contract.activities;

import java.io.Serializable;

/**
 * One promotion (coupon or discount activity) of the promotions list. It is passed to the detail
 * screens as an Intent extra, so it and its config are Serializable.
 */
public class CouponBean implements Serializable {
    private String code;
    private String name;
    private String reduce_amount;
    private String condition;
    private String type;
    private String rule;
    /**
     * "yyyy-MM-dd HH:mm:ss"; the lists show the first ten characters.
     */
    private String began_at;
    private String ended_at;
    private Integer position;
    private ConfigBean config;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getReduce_amount() {
        return reduce_amount;
    }

    public String getCondition() {
        return condition;
    }

    public String getType() {
        return type;
    }

    public String getRule() {
        return rule;
    }

    public String getBegan_at() {
        return began_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public Integer getPosition() {
        return position;
    }

    public ConfigBean getConfig() {
        return config;
    }
}
