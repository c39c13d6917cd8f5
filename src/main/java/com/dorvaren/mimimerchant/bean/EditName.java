package com.dorvaren.mimimerchant.bean;

/**
 * EventBus event carrying the edited store name back to the store form.
 */
public class EditName {
    private String name;

    public EditName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
