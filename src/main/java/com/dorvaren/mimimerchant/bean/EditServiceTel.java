package com.dorvaren.mimimerchant.bean;

/**
 * EventBus event carrying the edited service phone number back to the store form.
 */
public class EditServiceTel {
    private String tel;

    public EditServiceTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }
}
