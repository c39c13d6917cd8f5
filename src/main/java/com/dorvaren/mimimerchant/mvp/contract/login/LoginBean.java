package com.dorvaren.mimimerchant.mvp.contract.login;

/**
 * Reply of login, register and auto-login.
 */
public class LoginBean {
    /**
     * Already in the "Bearer xxx" form: it is sent as the Authorization header as it is, and the
     * socket takes the part after the space.
     */
    private String token;
    /**
     * 1 when the account already has a merchant; null when the key is missing.
     */
    private Integer is_merchant;

    public String getToken() {
        return token;
    }

    public Integer isIs_merchant() {
        return is_merchant;
    }
}
