package com.dorvaren.mimimerchant.mvp.contract.clerkSet;

/**
 * A clerk account of the store. user_name is the phone number used as the login name.
 */
public class ClerkBean {
    private String nickname;
    private String user_name;
    /**
     * 1 for the store administrator; 0 when the key is missing.
     */
    private int is_admin;

    public String getNickname() {
        return nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIs_admin() {
        return is_admin;
    }
}
