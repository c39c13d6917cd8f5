/*
 * Serializable holder for the card details that checkBank returns: English name, type, image, type
 * name and bank name. Every field is a String, and its setter stores the value unchanged with no
 * check, null included.
 */
package com.dorvaren.mimimerchant.mvp.contract.bank;

import java.io.Serializable;

public class CheckBankBean implements Serializable {
    private String bank_en_name;
    private String bank_type;
    private String bank_img;
    private String bank_type_name;
    private String bank_name;

    public String getBank_en_name() {
        return bank_en_name;
    }

    public void setBank_en_name(String bank_en_name) {
        this.bank_en_name = bank_en_name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getBank_type_name() {
        return bank_type_name;
    }

    public void setBank_type_name(String bank_type_name) {
        this.bank_type_name = bank_type_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

}
