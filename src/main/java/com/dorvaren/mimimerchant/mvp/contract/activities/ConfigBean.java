package com.dorvaren.mimimerchant.mvp.contract.activities;

import java.io.Serializable;

/**
 * The config part of a promotion, nested in CouponBean. The keys are those of Promotions. type,
 * rule, date_type and number_type are compared with equals by the screens, so the server must send
 * them.
 */
public class ConfigBean implements Serializable {
    private String type;
    private String number_type;
    private Integer stock;
    private String condition;
    private String date_type;
    private String _className;
    private String rule;
    private Integer catch_limit;
    private String fix_term;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String start_time;
    private String end_time;

    public String getType() {
        return type;
    }

    public String getNumber_type() {
        return number_type;
    }

    public Integer getStock() {
        return stock;
    }

    public String getCondition() {
        return condition;
    }

    public String getDate_type() {
        return date_type;
    }

    public String get_className() {
        return _className;
    }

    public String getRule() {
        return rule;
    }

    public Integer getCatch_limit() {
        return catch_limit;
    }

    public String getFix_term() {
        return fix_term;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
