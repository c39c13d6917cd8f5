/*
 * Holds the summary that IndexContract.Model.index emits; accessors store and return values
 * unchanged, so a field that was never set reads null, and any numeric use needs parsing by the
 * caller.
 */
package com.dorvaren.mimimerchant.mvp.contract.business.bean;

public class IndexBean {

    private String allows;
    /**
     * orders_count, today_turnover, order_average and view_count also appear in
     * BusinessStatisticalBean.BannerBean, where the first three are int and view_count is a
     * String.
     */
    private String orders_count;
    private String merchant_avatar;
    private String state;
    private String today_turnover;
    private String order_average;
    private String view_count;
    /**
     * This is the only camelCase field; the rest use underscores, and each getter and setter
     * repeats its field name as written.
     */
    private String stateCName;

    public String getAllows() {
        return allows;
    }

    public void setAllows(String allows) {
        this.allows = allows;
    }

    public String getOrders_count() {
        return orders_count;
    }

    public void setOrders_count(String orders_count) {
        this.orders_count = orders_count;
    }

    public String getMerchant_avatar() {
        return merchant_avatar;
    }

    public void setMerchant_avatar(String merchant_avatar) {
        this.merchant_avatar = merchant_avatar;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getToday_turnover() {
        return today_turnover;
    }

    public void setToday_turnover(String today_turnover) {
        this.today_turnover = today_turnover;
    }

    public String getOrder_average() {
        return order_average;
    }

    public void setOrder_average(String order_average) {
        this.order_average = order_average;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
    public String getStateCName() {
        return stateCName;
    }

    public void setStateCName(String stateCName) {
        this.stateCName = stateCName;
    }
}
