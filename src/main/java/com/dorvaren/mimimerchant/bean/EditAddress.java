package com.dorvaren.mimimerchant.bean;

/**
 * EventBus event carrying the edited detailed address back to the store form.
 */
public class EditAddress {
    private String address;

    public EditAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
