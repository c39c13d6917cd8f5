package com.dorvaren.mimimerchant.mvp.contract.business.bean;

/**
 * A main business category, {"id":1,"category_name":"..."}. The chosen one is also posted as an
 * EventBus event. id is an Integer because callers compare it with equals.
 */
public class CategoryBean {
    private Integer id;
    private String category_name;

    public Integer getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
