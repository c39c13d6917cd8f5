package com.dorvaren.mimimerchant.mvp.contract.bank;

import java.io.Serializable;

/**
 * A bound bank card of the card list. Serializable because the list passes it to the view screen
 * as an Intent extra.
 */
public class BankBean implements Serializable {
    private String bank_no;
    private String bank_name;
    private String bank_type_name;
    private String bank_img;
    private String account_name;
    private String member_phone;
    /**
     * Identifies the card in the delete request.
     */
    private String fingerprint;

    public String getBank_no() {
        return bank_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_type_name() {
        return bank_type_name;
    }

    public String getBank_img() {
        return bank_img;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public String getFingerprint() {
        return fingerprint;
    }
}
