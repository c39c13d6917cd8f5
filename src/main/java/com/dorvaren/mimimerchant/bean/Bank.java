/*
 * A write-only request body for adding a bank card: callers fill it through the setters, and Gson
 * reads the private fields by reflection, so the field names, not the setter names, decide the
 * JSON keys.
 */
package com.dorvaren.mimimerchant.bean;

/**
 * Body of the add-bank request. Gson sends each field under its own name; fields left null are
 * omitted.
 */
public class Bank {
    /**
     * There are no getters, so nothing in Java reads these values back once set, and renaming a
     * field changes the key that is sent.
     */
    private String bank_no;
    private String bank_name;
    private String account_name;
    private String opening_bank;
    private String member_phone;
    private String bank_type;
    private String bank_type_name;
    private String bank_name_en;

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_type_name(String bank_type_name) {
        this.bank_type_name = bank_type_name;
    }

    public void setBank_name_en(String bank_name_en) {
        this.bank_name_en = bank_name_en;
    }
}
